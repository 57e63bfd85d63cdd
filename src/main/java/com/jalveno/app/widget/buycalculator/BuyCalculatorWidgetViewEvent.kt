/*
 * One-off events the widget sends to its host: open the providers sheet, continue to the wallet
 * address step, and show or hide messages.
 */
package com.jalveno.app.widget.buycalculator

import com.jalveno.app.base.resources.TextResource

sealed interface BuyCalculatorWidgetViewEvent {

    data class OnShowProvidersBottomSheet(val buyCalcId: String) : BuyCalculatorWidgetViewEvent

    data object OnContinueToWalletAddress : BuyCalculatorWidgetViewEvent

    class ShowUnrecoverableError(
        val message: TextResource,
        val tag: ErrorTag,
    ) : BuyCalculatorWidgetViewEvent

    class ShowSuccessMessage(
        val message: TextResource,
    ) : BuyCalculatorWidgetViewEvent

    /**
     * The view model supplies a retry here that refreshes the calculator.
     */
    class ShowRecoverableError(
        val message: TextResource,
        val onRetry: () -> Unit,
        val tag: ErrorTag,
    ) : BuyCalculatorWidgetViewEvent

    /**
     * Clears the message that was shown under the same tag.
     */
    class HideError(val tag: ErrorTag) : BuyCalculatorWidgetViewEvent
}
