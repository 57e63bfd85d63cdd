/*
 * An address record plus a helper that derives its ticker.
 */
package com.jalveno.app.sdk.api.addresses.entity

data class Address(
    val id: Long,
    val userId: Long? = null,
    val address: String,
    val currency: String,
    val extraId: String? = null,
    val iconUrl: String,
    val label: String? = null,
    val type: String,
    val coin: String? = null
)

/**
 * Prefers coin when set; otherwise uppercases currency, so currency "btc" with null coin gives
 * "BTC".
 */
fun Address.getTicker(): String = coin ?: currency.uppercase()
