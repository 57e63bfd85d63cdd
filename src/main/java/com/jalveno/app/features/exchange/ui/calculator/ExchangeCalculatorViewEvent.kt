/*
 * Defines the events the calculator view can receive: showing or hiding errors identified by an
 * ErrorTag, and showing a success message.
 */
package com.jalveno.app.features.exchange.ui.calculator

import com.jalveno.app.base.resources.TextResource

sealed interface ExchangeCalculatorViewEvent {
    /**
     * Unlike ShowUnrecoverableError, this event carries an onRetry callback alongside the message
     * and tag.
     */
    class ShowRecoverableError(
        val message: TextResource,
        val onRetry: () -> Unit,
        val tag: ErrorTag
    ) : ExchangeCalculatorViewEvent

    class ShowUnrecoverableError(
        val message: TextResource,
        val tag: ErrorTag
    ) : ExchangeCalculatorViewEvent

    class HideError(
        val tag: ErrorTag
    ) : ExchangeCalculatorViewEvent

    class ShowSuccessMessage(
        val message: TextResource
    ) : ExchangeCalculatorViewEvent
}
