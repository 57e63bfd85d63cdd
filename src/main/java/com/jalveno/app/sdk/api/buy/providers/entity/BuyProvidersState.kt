/*
 * Redux state of the buy providers list: idle, loading, failed with an error, or loaded. No state
 * holds providers together with loading or an error.
 */
package com.jalveno.app.sdk.api.buy.providers.entity

import com.jalveno.app.base.domain.redux.ReduxState

sealed interface BuyProvidersState : ReduxState {
    object None : BuyProvidersState
    object NoneAndLoading : BuyProvidersState
    data class NoneAndError(val error: BuyProvidersError) : BuyProvidersState
    data class Data(val providers: List<ProviderInfo>) : BuyProvidersState
}

/**
 * Null for every state other than Data.
 */
public fun BuyProvidersState.toData(): BuyProvidersState.Data? {
	return this as? BuyProvidersState.Data
}
