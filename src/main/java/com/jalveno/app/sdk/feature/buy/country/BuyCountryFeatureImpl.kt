/*
 * Adapts the country redux store to BuyCountryFeature, exposing its state and effects and
 * dispatching Load for loading requests.
 */
package com.jalveno.app.sdk.feature.buy.country

import com.jalveno.app.sdk.api.buy.countries.BuyCountryFeature
import com.jalveno.app.sdk.feature.buy.country.domain.redux.Action
import com.jalveno.app.sdk.feature.buy.country.domain.redux.ReduxStore
import javax.inject.Inject

internal class BuyCountryFeatureImpl @Inject constructor(
    private val reduxStore: ReduxStore
) : BuyCountryFeature {

    override val state = reduxStore.state

    override val loadingEvents = reduxStore.effects

    override fun load() = reduxStore.dispatch(Action.Load)

    /**
     * Reload dispatches the same Load action as load, so both behave identically.
     */
    override fun reload() = reduxStore.dispatch(Action.Load)

}
