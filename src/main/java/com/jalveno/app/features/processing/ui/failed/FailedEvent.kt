/*
 * Declares the one-off UI events for the failed screen, which has only a transaction-copied
 * signal.
 */
package com.jalveno.app.features.processing.ui.failed

internal sealed interface FailedEvent {
    data object TransactionCopied : FailedEvent
}
