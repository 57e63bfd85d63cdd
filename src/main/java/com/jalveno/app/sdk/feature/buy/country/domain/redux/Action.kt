/*
 * Inputs to the country-list reducer: Load starts a fetch, and the two results end it, either with
 * data or with an error.
 */
package com.jalveno.app.sdk.feature.buy.country.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountriesException
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountry

internal sealed class Action : ReduxAction {
    object Load : Action()
    class LoadSuccess(val data: List<BuyCountry>) : Action()
    class LoadError(private val throwable: BuyCountriesException) : Action()
}
