/*
 * A countries exception subtype built without a message, so its message is null.
 */
package com.jalveno.app.sdk.api.buy.countries.entity

class BuyCountriesProviderIdException : BuyCountriesException()
