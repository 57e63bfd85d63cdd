/*
 * Contract that exposes the buy providers state as a StateFlow, plus a load() entry point.
 */
package com.jalveno.app.sdk.api.buy.providers

import kotlinx.coroutines.flow.StateFlow
import com.jalveno.app.sdk.api.buy.providers.entity.BuyProvidersState

public interface BuyProvidersFeature {
	public val state: StateFlow<BuyProvidersState>
	public fun load()
}
