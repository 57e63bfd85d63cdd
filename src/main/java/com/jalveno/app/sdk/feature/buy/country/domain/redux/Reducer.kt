/*
 * Computes the next country-list state from an action. Countries already loaded stay in place
 * through reloads and failures, and the store is asked to fetch only on Load. Apart from the
 * posted side effect and the two log lines, the result depends only on the action and the old
 * state.
 */
package com.jalveno.app.sdk.feature.buy.country.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountryListState
import com.valsarex.system.utils.log

internal class Reducer : (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> ReduxState {

    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        postSideEffect: (ReduxSideEffect) -> Unit
    ): ReduxState {

        // The cast throws if the store ever holds a state of another type.
        val oldState: BuyCountryListState = state as BuyCountryListState
        var newState: BuyCountryListState = oldState

        // Any action that is not one of these three leaves the state unchanged.
        when (action) {
            is Action.Load -> {
                // Loaded countries stay visible while they are fetched again.
                newState = when (oldState) {
                    is BuyCountryListState.None,
                    is BuyCountryListState.NoneAndLoading -> BuyCountryListState.NoneAndLoading
                    is BuyCountryListState.DataAndLoading -> oldState
                    is BuyCountryListState.Data -> BuyCountryListState.DataAndLoading(oldState.countries)
                }
                // This is posted on every Load, even while a fetch is running, and the store then
                // cancels the older fetch.
                postSideEffect(SideEffect.DoLoad)
            }
            is Action.LoadSuccess -> {
                // Success replaces any state, so Data(old) followed by LoadSuccess(new) ends as
                // Data(new).
                newState = BuyCountryListState.Data(action.data)
            }
            is Action.LoadError -> {
                // For example, DataAndLoading(list) becomes Data(list), while NoneAndLoading falls
                // back to None.
                newState = when (oldState) {
                    is BuyCountryListState.None,
                    is BuyCountryListState.NoneAndLoading -> BuyCountryListState.None
                    is BuyCountryListState.DataAndLoading -> BuyCountryListState.Data(oldState.countries)
                    is BuyCountryListState.Data -> BuyCountryListState.Data(oldState.countries)
                }
            }
        }

        log("CountyListRedux: action = ${action::class.java.simpleName}")
        log("CountyListRedux: newState = ${newState::class.java.simpleName}")

        return newState
    }

}
