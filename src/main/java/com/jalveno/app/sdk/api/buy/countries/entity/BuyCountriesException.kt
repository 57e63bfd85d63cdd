/*
 * Open unchecked base for the countries exceptions; its message defaults to null.
 */
package com.jalveno.app.sdk.api.buy.countries.entity

open class BuyCountriesException(message: String? = null) : RuntimeException(message)
