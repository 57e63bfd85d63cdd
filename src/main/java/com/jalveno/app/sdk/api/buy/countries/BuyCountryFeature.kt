package com.jalveno.app.sdk.api.buy.countries

/**
 * Marker interface with no members; it serves only as a type.
 */
interface BuyCountryFeature
