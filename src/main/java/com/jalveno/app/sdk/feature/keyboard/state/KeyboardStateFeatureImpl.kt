/*
 * Holds keyboard visibility in a StateFlow that starts at false. setOpen overwrites it, and
 * collectors see only real changes because StateFlow skips equal values.
 */
package com.jalveno.app.sdk.feature.keyboard.state

import com.jalveno.app.base.presentation.compose.keyboard.KeyboardStateFeature
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

internal class KeyboardStateFeatureImpl @Inject constructor() : KeyboardStateFeature {

    private val _state = MutableStateFlow(false)
    override val state: StateFlow<Boolean> = _state

    override fun setOpen(isOpen: Boolean) {
        _state.value = isOpen
    }
}
