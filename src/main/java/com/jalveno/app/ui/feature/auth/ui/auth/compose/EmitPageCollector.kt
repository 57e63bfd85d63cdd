/*
 * Forwards each emitted page index unchanged to callbacks.onTabClick.
 */
package com.jalveno.app.ui.feature.auth.ui.auth.compose

import kotlinx.coroutines.flow.FlowCollector

internal class EmitPageCollector(private val callbacks: AuthCallbacks) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        callbacks.onTabClick(value)
    }
}
