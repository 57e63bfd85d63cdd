/*
 * Defines the one-off events the calculator screen reacts to: opening rate or fee bottom sheets,
 * showing info or success messages, and showing or hiding errors identified by an ErrorTag.
 */
package com.jalveno.app.features.exchange.ui.calculator

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.features.exchange.ui.calculator.compose.bottomsheets.AllFeesIncludedDetailsState

sealed interface CalculatorViewEvent {

    data object ShowBadRateDetailsBottomSheet : CalculatorViewEvent

    data object ShowUsualRateDetailsBottomSheet : CalculatorViewEvent

    data class ShowAllFeesIncludedBottomSheet(val state: AllFeesIncludedDetailsState) : CalculatorViewEvent

    class ShowInfoMessage(val message: TextResource) : CalculatorViewEvent

    class ShowSuccessMessage(val message: TextResource) : CalculatorViewEvent

    class ShowUnrecoverableError(val message: TextResource, val tag: ErrorTag) : CalculatorViewEvent

    /**
     * Unlike the unrecoverable variant, this event carries an onRetry callback. HideError takes
     * the same ErrorTag type that both error events carry.
     */
    class ShowRecoverableError(val message: TextResource, val onRetry: () -> Unit, val tag: ErrorTag) : CalculatorViewEvent

    class HideError(val tag: ErrorTag) : CalculatorViewEvent
}
