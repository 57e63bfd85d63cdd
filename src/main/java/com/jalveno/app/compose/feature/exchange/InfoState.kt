/*
 * Models the exchange info area as one state at a time: loading, one of three errors, a rate, or
 * none. Only the Other error carries a message.
 */
package com.jalveno.app.compose.feature.exchange

import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState

sealed interface InfoState {
        data object Loading : InfoState

        sealed interface Error : InfoState {
            data object UnsupportedPair : Error

            data object UnsupportedCountryOrRegion : Error

            data class Other(val message: String) : Error
        }

        data class Rate(
            val value: String,
            val timerState: TimerState?,
            val swapButtonState: ButtonState?,
        ) : InfoState

        data object None : InfoState
    }
