/*
 * Derives a read-only StateFlow by applying f to the source. The result starts from f of the
 * current value and follows updates while coroutineScope stays active.
 */
package com.jalveno.app.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun <T, R> StateFlow<T>.map(coroutineScope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext, f: (T) -> R): StateFlow<R> {
    val rs = MutableStateFlow(f(this.value))
    coroutineScope.launch(context) {
        collect {
            rs.emit(f(it))
        }
    }
    return rs
}
