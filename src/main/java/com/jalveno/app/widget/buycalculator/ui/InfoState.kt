/*
 * Info banner state: none, or an error for an unsupported country or region or an unsupported
 * pair.
 */
package com.jalveno.app.widget.buycalculator.ui

sealed interface InfoState {

    data object None : InfoState

    sealed interface Error : InfoState {

        data object UnsupportedCountryOrRegion : Error

        data object UnsupportedPair : Error
    }
}
