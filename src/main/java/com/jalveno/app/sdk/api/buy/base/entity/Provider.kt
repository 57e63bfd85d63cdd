/*
 * Models purchase providers as a closed set of singletons. Each carries a numeric id, a private
 * text code and a drawable resource for its icon. Providers without their own icon reuse the
 * shared placeholder drawable. fromId turns a numeric id into the matching provider, and for any
 * other id it builds an Unknown instance that keeps that id.
 */
package com.jalveno.app.sdk.api.buy.base.entity

import com.jalveno.app.sdk.api.R

sealed class Provider(val providerId: Int, private val providerCode: String, val drawableRes: Int) {
    data object Simplex : Provider(1, "simplex", R.drawable.ic_simplex)
    data object DrareRa : Provider(2, "drarera", R.drawable.ic_drarera)
    data object Indacoin : Provider(3, "indacoin", R.drawable.ic_provider_placeholder)
    data object Coinify : Provider(4, "coinify", R.drawable.ic_provider_placeholder)
    data object Wyre : Provider(5, "wyre", R.drawable.ic_provider_placeholder)
    data object Latamex : Provider(6, "latamex", R.drawable.ic_provider_placeholder)
    data object Banxa : Provider(7, "banxa", R.drawable.ic_banxa)
    data object Itez : Provider(8, "itez", R.drawable.ic_provider_placeholder)
    data object Swell : Provider(9, "swell", R.drawable.ic_provider_placeholder)
    data object Switchere : Provider(10, "switchere", R.drawable.ic_switchere)
    data object Wert : Provider(11, "wert", R.drawable.ic_wert)
    data object Transak : Provider(12, "transak", R.drawable.ic_transak)
    /**
     * Ids 13, 17 and 18 have no object here, so fromId maps them to Unknown, for example
     * Unknown(13) with code "13".
     */
    data object Unlimit : Provider(14, "unlimit", R.drawable.ic_unlimit)
    data object Topper : Provider(15, "topper", R.drawable.ic_topper)
    data object Brla : Provider(16, "brla", R.drawable.ic_brla)
    data object Revolut : Provider(19, "revolut", R.drawable.ic_revolut)
    data object Skrill : Provider(20, "skrill", R.drawable.ic_skrill)
    data object Paybis : Provider(21, "paybis", R.drawable.ic_paybis)
    data object Voltex : Provider(22, "voltex", R.drawable.ic_voltex)
    /**
     * Unknown is a plain class, so it compares by identity: two Unknown(30) instances are not
     * equal, unlike the data objects above. Its code is the id as text, and its icon is the
     * placeholder.
     */
    class Unknown(id: Int) : Provider(id, id.toString(), R.drawable.ic_provider_placeholder)

    internal companion object {
        // Each listed id returns the same singleton on every call. Any other id, including zero or
        // a negative one, builds a new Unknown.
        internal fun fromId(id: Int) = when (id) {
            1 -> Simplex
            2 -> DrareRa
            3 -> Indacoin
            4 -> Coinify
            5 -> Wyre
            6 -> Latamex
            7 -> Banxa
            8 -> Itez
            9 -> Swell
            10 -> Switchere
            11 -> Wert
            12 -> Transak
            14 -> Unlimit
            15 -> Topper
            16 -> Brla
            19 -> Revolut
            20 -> Skrill
            21 -> Paybis
            22 -> Voltex
            else -> Unknown(id)
        }
    }
}
