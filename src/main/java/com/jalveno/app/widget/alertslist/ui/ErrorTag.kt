/*
 * Names the source of a widget error, so that HideError can clear only the matching error.
 */
package com.jalveno.app.widget.alertslist.ui

sealed interface ErrorTag {

    data object AlertsList : ErrorTag
    data object AlertDeletion : ErrorTag
    data object AlertsEnabledUpdate : ErrorTag
    data object CryptoCurrencies : ErrorTag
}
