/*
 * Holds the countdown's expiry in seconds and the timer panel's description.
 */
package com.jalveno.app.features.processing.ui.instruction.compose

import com.jalveno.app.base.resources.TextResource

data class InstructionTimerState(
    val expiresAtSec: Long,
    val description: TextResource,
)
