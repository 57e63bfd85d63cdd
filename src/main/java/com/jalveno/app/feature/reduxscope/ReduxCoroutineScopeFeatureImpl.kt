/*
 * Builds one coroutine scope per instance and returns that same object from every
 * getCoroutineScope() call, so all callers share its Job and can close it.
 */
package com.jalveno.app.feature.reduxscope

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.feature.reduxscope.di.LogTagName
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScopeFeature
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import javax.inject.Inject

class ReduxCoroutineScopeFeatureImpl @Inject constructor(
    dispatchers: Dispatchers,
    @LogTagName private val logTag: String,
) : ReduxCoroutineScopeFeature {

    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e(logTag, "ReduxCoroutineScope occurred exception=$exception")
    }

    /**
     * SupervisorJob keeps one failing child from cancelling the scope and its siblings, and the
     * handler logs uncaught failures from launch instead of rethrowing them.
     */
    private val scope =
        CloseableCoroutineScope(
            coroutineContext = SupervisorJob() + dispatchers.singleThreadDispatcher() + exceptionHandler
        )

    override fun getCoroutineScope(): CloseableCoroutineScope {
        return scope
    }
}
