/*
 * One-time events the expired screen reacts to; the only one reports a copied transaction id.
 */
package com.jalveno.app.features.processing.ui.expired

enum class ExpiredEvent {
    TransactionCopied
}
