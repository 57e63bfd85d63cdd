package com.jalveno.app.sdk.api.buy.providers.entity

/**
 * Null for every state other than Data.
 */
public fun BuyProvidersState.toData(): BuyProvidersState.Data? {
	return this as? BuyProvidersState.Data
}
