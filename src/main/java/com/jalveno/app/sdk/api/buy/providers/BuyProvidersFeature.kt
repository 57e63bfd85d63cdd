package com.jalveno.app.sdk.api.buy.providers

import Xb.M_2
import com.jalveno.app.sdk.api.buy.providers.entity.BuyProvidersState

/**
 * Provider state is read from state. load asks for it to be fetched.
 */
public interface BuyProvidersFeature {
	public val state: M_2<BuyProvidersState>
	public fun load()
}
