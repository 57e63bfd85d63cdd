package com.jalveno.app.sdk.api.buy.providers.entity

/**
 * Unknown ids take the first listed name with that id, else the id itself.
 */
internal fun resolveProviderName(providerId: Int, providers: List<ProviderInfo>?): String {
	return when (val provider = Provider.fromId(providerId)) {
		is Provider.Unknown -> providers?.firstOrNull { it.provider.id == providerId }?.name?.lowercase() ?: providerId.toString()
		else -> provider.code
	}
}
