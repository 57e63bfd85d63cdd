/*
 * Pairs a provider with a display name and a text code, both plain strings.
 */
package com.jalveno.app.sdk.api.buy.base.entity

data class ProviderInfo(
    val provider: Provider,
    val name: String,
    val code: String
)
