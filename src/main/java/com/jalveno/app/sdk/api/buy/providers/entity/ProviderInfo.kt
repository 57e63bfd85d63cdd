package com.jalveno.app.sdk.api.buy.providers.entity

/**
 * name is lowercased when it stands in for an unknown provider's code.
 */
public data class ProviderInfo(
	val provider: Provider,
	val name: String,
	val rating: kotlin.String?,
)
