package com.jalveno.app.base.domain.extentions

import com.jalveno.app.base.domain.lcen.LcenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

// Emits Loading on start, each upstream value as Content and a failure as Error.
fun <T : Any> Flow<T>.toLcenEventFlow(): Flow<LcenState<T>> {
    val upstream = this
    return flow {
        val collector = this
        // Loading always comes first. After Error nothing more is emitted, because the upstream
        // has ended.
        upstream
            .onStart { collector.emit(LcenState.Loading) }
            .onEach { collector.emit(LcenState.Content(it)) }
            .catch { collector.emit(LcenState.Error(it)) }
            .collect()
    }
}
