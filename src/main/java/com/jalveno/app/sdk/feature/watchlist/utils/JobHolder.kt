/*
 * Runs background coroutines on the IO dispatcher inside one long-lived scope. Its SupervisorJob
 * stops one failed child from cancelling the others. Exceptions a child does not catch are only
 * logged.
 */
package com.jalveno.app.sdk.feature.watchlist.utils

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.valsarex.system.utils.logError
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class JobHolder @Inject constructor(dispatchers: Dispatchers) {

    /**
     * Nothing in this class assigns or cancels this job; callers set and manage it themselves.
     */
    var job: Job? = null

    private val exceptionHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            this@JobHolder.logError("CoroutineExceptionHandler got $exception")
        }
    }

    /**
     * The scope is never cancelled here, so launched work runs until it finishes or its own Job is
     * cancelled.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.ioDispatcher() + exceptionHandler)

    /**
     * Values in context override the scope's dispatcher or handler for this coroutine only; the
     * returned Job can be used to cancel it.
     */
    fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ) = scope.launch(context, start, block)

}
