/*
 * One-off events sent to the calculator screen: a recoverable error with a retry callback, an
 * unrecoverable error, hiding the error that carries a given ErrorTag, and a success message.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui

import com.jalveno.app.base.resources.TextResource

sealed interface CalculatorViewEvent {
    class ShowRecoverableError(
        val message: TextResource,
        val onRetry: () -> Unit,
        val tag: ErrorTag,
    ) : CalculatorViewEvent

    class ShowUnrecoverableError(
        val message: TextResource,
        val tag: ErrorTag,
    ) : CalculatorViewEvent

    class HideError(
        val tag: ErrorTag,
    ) : CalculatorViewEvent

    class ShowSuccessMessage(
        val message: TextResource,
    ) : CalculatorViewEvent
}
