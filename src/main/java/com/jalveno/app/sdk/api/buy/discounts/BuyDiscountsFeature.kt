package com.jalveno.app.sdk.api.buy.discounts

/**
 * Declares no members, so implementers need provide nothing.
 */
interface BuyDiscountsFeature
