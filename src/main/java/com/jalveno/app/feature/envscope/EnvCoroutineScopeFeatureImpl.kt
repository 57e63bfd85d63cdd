/*
 * Owns one long-lived scope on the IO dispatcher, created when the feature is constructed and
 * shared through envCoroutineScope.
 */
package com.jalveno.app.feature.envscope

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScopeFeature
import com.valsarex.system.utils.logError

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob

import javax.inject.Inject

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class EnvCoroutineScopeFeatureImpl @Inject constructor(
    dispatchers: Dispatchers,
) : EnvCoroutineScopeFeature {

    /**
     * Uncaught failures of launched coroutines are logged instead of crashing the process;
     * exceptions from async results that are awaited do not reach this handler.
     */
    private val exceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            this@EnvCoroutineScopeFeatureImpl.logError("EnvCoroutineScope got $exception")
        }
    }

    /**
     * SupervisorJob keeps one child's failure from cancelling its siblings or the scope. After
     * close(), coroutines launched in this scope are cancelled at once.
     */
    private val scope = CloseableCoroutineScope(
        SupervisorJob() + dispatchers.ioDispatcher() + exceptionHandler
    )

    override val envCoroutineScope: CloseableCoroutineScope
        get() = scope
}
