/*
 * Closed set of buy providers, each with a numeric id, a lowercase code and a drawable resource,
 * where several share the placeholder icon. fromId maps an id back to its singleton object. Ids
 * with no matching object, such as 13, 17 or 18, give an Unknown whose code is the id as text.
 */
package com.jalveno.app.sdk.api.buy.providers.entity

import com.jalveno.app.sdk.api.R

public sealed class Provider(public val id: Int, public val code: String, public val drawableRes: Int) {
	public companion object {
		/**
		 * Branch order doesn't change the result, because all ids listed here are distinct. For
		 * example, fromId(7) returns Banxa and fromId(13) returns a new Unknown(13) with code
		 * "13".
		 */
		public fun fromId(id: Int): Provider {
			return when (id) {
				Simplex.id -> Simplex
				DrareRa.id -> DrareRa
				Indacoin.id -> Indacoin
				Coinify.id -> Coinify
				Wyre.id -> Wyre
				Latamex.id -> Latamex
				Banxa.id -> Banxa
				Itez.id -> Itez
				Swell.id -> Swell
				Switchere.id -> Switchere
				Wert.id -> Wert
				Transak.id -> Transak
				Unlimit.id -> Unlimit
				Topper.id -> Topper
				Brla.id -> Brla
				Revolut.id -> Revolut
				Skrill.id -> Skrill
				Paybis.id -> Paybis
				Voltex.id -> Voltex
				else -> Unknown(id)
			}
		}
	}

	public data object DrareRa : Provider(2, "drarera", R.drawable.ic_drarera)

	public data object Simplex : Provider(1, "simplex", R.drawable.ic_simplex)

	public data object Indacoin : Provider(3, "indacoin", R.drawable.ic_provider_placeholder)

	public data object Coinify : Provider(4, "coinify", R.drawable.ic_provider_placeholder)

	public data object Latamex : Provider(6, "latamex", R.drawable.ic_provider_placeholder)

	public data object Wyre : Provider(5, "wyre", R.drawable.ic_provider_placeholder)

	public data object Banxa : Provider(7, "banxa", R.drawable.ic_banxa)

	public data object Itez : Provider(8, "itez", R.drawable.ic_provider_placeholder)

	public data object Swell : Provider(9, "swell", R.drawable.ic_provider_placeholder)

	public data object Switchere : Provider(10, "switchere", R.drawable.ic_switchere)

	public data object Wert : Provider(11, "wert", R.drawable.ic_wert)

	public data object Transak : Provider(12, "transak", R.drawable.ic_transak)

	/**
	 * Unknown is not a data class, so it uses identity equality. Two Unknown instances with the
	 * same id are not equal, and each fromId call builds a new one.
	 */
	public class Unknown(id: Int) : Provider(id, id.toString(), R.drawable.ic_provider_placeholder)

	public data object Unlimit : Provider(14, "unlimit", R.drawable.ic_unlimit)

	public data object Topper : Provider(15, "topper", R.drawable.ic_topper)

	public data object Brla : Provider(16, "brla", R.drawable.ic_brla)

	public data object Revolut : Provider(19, "revolut", R.drawable.ic_revolut)

	public data object Skrill : Provider(20, "skrill", R.drawable.ic_skrill)

	public data object Paybis : Provider(21, "paybis", R.drawable.ic_paybis)

	public data object Voltex : Provider(22, "voltex", R.drawable.ic_voltex)
}
