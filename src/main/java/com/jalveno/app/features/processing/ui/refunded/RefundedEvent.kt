/*
 * One-shot signals from the refunded screen's view model to its fragment.
 */
package com.jalveno.app.features.processing.ui.refunded

internal sealed interface RefundedEvent {
    object TransactionCopied : RefundedEvent
}
