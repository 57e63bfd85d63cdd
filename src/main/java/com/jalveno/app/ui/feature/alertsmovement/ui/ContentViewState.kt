/*
 * Models what the movement alert screen content shows. It is either loading, loaded data with the
 * form values, toggle texts and button, or an error with a message. Data.create supplies a default
 * for every field, so callers pass only the values that differ.
 */
package com.jalveno.app.ui.feature.alertsmovement.ui

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.alerts.AlertsCurrentPriceState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.ui.feature.alertsmovement.R

internal sealed interface ContentViewState {
    data object Loading : ContentViewState

    /**
     * isAnyPriceChange backs the rise-and-drop toggle. Per the default hint, when it is false only
     * one direction triggers the alert.
     */
    data class Data(
        val percentState: PercentState,
        val currentPriceState: AlertsCurrentPriceState,
        val isAnyPriceChange: Boolean,
        val frequency: TextResource,
        val notifyToggleTitle: TextResource,
        val notifyToggleHint: TextResource,
        val buttonState: ButtonState,
        val buttonText: TextResource,
    ) : ContentViewState {
        companion object {
            /**
             * With no arguments this yields an idle button, the "Only once" frequency and the
             * toggle on. Percent and current price states come from their own create defaults.
             */
            fun create(
                percentState: PercentState = PercentState.create(),
                currentPriceState: AlertsCurrentPriceState = AlertsCurrentPriceState.create(),
                isAnyPriceChange: Boolean = true,
                frequency: TextResource = "Only once".toTextResource(),
                notifyToggleTitle: TextResource = "Trigger alert for rise and drop".toTextResource(),
                notifyToggleHint: TextResource = "If the toggle is off, only one direction—either increase or decrease—will trigger alert".toTextResource(),
                buttonState: ButtonState = ButtonState.IDLE,
                buttonText: TextResource = R.string.movement_alert_button_text.toTextResource(),
            ) = Data(
                percentState = percentState,
                currentPriceState = currentPriceState,
                isAnyPriceChange = isAnyPriceChange,
                frequency = frequency,
                notifyToggleTitle = notifyToggleTitle,
                notifyToggleHint = notifyToggleHint,
                buttonState = buttonState,
                buttonText = buttonText,
            )
        }
    }

    /**
     * Holds only a message. Unlike the recoverable error event, it carries no retry action.
     */
    data class Error(
        val message: TextResource,
    ) : ContentViewState
}
