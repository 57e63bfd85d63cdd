/*
 * Exposes an open flag as a Boolean state flow, updated through setOpen.
 */
package com.jalveno.app.base.presentation.compose.keyboard

import kotlinx.coroutines.flow.StateFlow

interface KeyboardStateFeature{
    val state: StateFlow<Boolean>
    fun setOpen(isOpen: Boolean)
}
