/*
 * Names one of four error sources, so events can show or hide errors per source.
 */
package com.jalveno.app.ui.feature.alertslist.ui

sealed interface ErrorTag {
    data object AlertsList : ErrorTag
    data object AlertDeletion : ErrorTag
    data object CryptoCurrencies : ErrorTag
    data object AlertsEnabledUpdate : ErrorTag
}
