/*
 * A closed set of step states in which only future steps carry a number.
 */
package com.jalveno.app.widget.exchange.progressinfo.ui.compose

sealed interface StepPassingState {

    object Passed : StepPassingState

    object Current : StepPassingState

    data class Future(val stepNumber: Int) : StepPassingState
}
