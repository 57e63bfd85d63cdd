/*
 * Names the error source: calculation or transaction creation, each a singleton object.
 */
package com.jalveno.app.features.exchange.ui.confirm

sealed interface ErrorTag {
    object Calculation: ErrorTag
    object TransactionCreation: ErrorTag
}
