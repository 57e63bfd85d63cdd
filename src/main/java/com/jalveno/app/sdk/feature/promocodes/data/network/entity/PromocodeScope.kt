/*
 * Promo code scopes, each carrying the lowercase string sent as the request's scope field.
 */
package com.jalveno.app.sdk.feature.promocodes.data.network.entity

internal enum class PromocodeScope(val value: String) {
    F2C("f2c"),
    C2C("c2c");
}
