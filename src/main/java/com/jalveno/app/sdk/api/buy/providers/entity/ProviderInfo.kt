/*
 * Provider display data and an id-to-name helper.
 */
package com.jalveno.app.sdk.api.buy.providers.entity

public data class ProviderInfo(
	val provider: Provider,
	val name: String,
	val rating: kotlin.String?,
)

/**
 * Known ids return their code. Unknown ids use the lowercased name of the matching entry, or else
 * the id as text.
 */
internal fun resolveProviderName(providerId: Int, providers: List<ProviderInfo>?): String {
	return when (val provider = Provider.fromId(providerId)) {
		is Provider.Unknown -> providers?.firstOrNull { it.provider.id == providerId }?.name?.lowercase() ?: providerId.toString()
		else -> provider.code
	}
}
