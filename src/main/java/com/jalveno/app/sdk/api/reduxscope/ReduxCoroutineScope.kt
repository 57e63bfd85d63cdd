package com.jalveno.app.sdk.api.reduxscope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job

/**
 * Adds no members; it only gives this scope its own type, apart from a plain CoroutineScope.
 */
interface ReduxCoroutineScope : CoroutineScope

/** Child scope with a supervisor job attached to this scope's job. */
fun ReduxCoroutineScope.toCoroutineScope() = CoroutineScope(
    coroutineContext + SupervisorJob(coroutineContext.job)
)
