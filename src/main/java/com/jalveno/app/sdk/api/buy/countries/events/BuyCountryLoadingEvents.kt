/*
 * Outcome of loading buy countries: a plain Success, or an Error carrying the
 * BuyCountriesException.
 */
package com.jalveno.app.sdk.api.buy.countries.events

import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountriesException

public sealed interface BuyCountryLoadingEvents {
	public object Success : BuyCountryLoadingEvents

	public class Error(public val cause: BuyCountriesException) : BuyCountryLoadingEvents
}
