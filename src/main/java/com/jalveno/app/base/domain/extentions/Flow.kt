/*
 * Derives mapped hot flows from existing ones by launching a collector in the given scope that
 * forwards each transformed value; mapping stops when that scope is cancelled.
 */
package com.jalveno.app.base.domain.extentions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun <T, R> SharedFlow<T>.mapSharedFlow(
    coroutineScope: CoroutineScope,
    transform: (T) -> R
): SharedFlow<R> {
    // With no replay, values mapped before anyone subscribes are dropped.
    val mappedFlow = MutableSharedFlow<R>()

    coroutineScope.launch {
        this@mapSharedFlow.collect { mappedFlow.emit(transform(it)) }
    }

    return mappedFlow
}

fun <T, R> StateFlow<T>.mapStateFlow(
    coroutineScope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    transform: (T) -> R
): StateFlow<R> {
    // Mapped up front so the result has a value before the collector runs, which maps this value
    // again.
    val mappedFlow = MutableStateFlow<R>(transform(this@mapStateFlow.value))

    coroutineScope.launch(context) {
        this@mapStateFlow.collect { mappedFlow.emit(transform(it)) }
    }

    return mappedFlow
}
