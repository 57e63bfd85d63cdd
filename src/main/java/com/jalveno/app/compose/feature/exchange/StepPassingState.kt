/*
 * Step status is current, passed or future, and only Future carries a number.
 */
package com.jalveno.app.compose.feature.exchange

sealed interface StepPassingState{

    object Current: StepPassingState
    object Passed: StepPassingState
    data class Future(val stepNumber: Int): StepPassingState

}
