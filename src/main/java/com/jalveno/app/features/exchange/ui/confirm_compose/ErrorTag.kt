/*
 * Tags error events so a later event can refer to the same error.
 */
package com.jalveno.app.features.exchange.ui.confirm_compose

sealed interface ErrorTag {
  object RefreshRate : ErrorTag
  object TransactionCreation : ErrorTag
}
