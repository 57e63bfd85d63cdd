/*
 * Three rate modes, against UserRateMode's two: Float plus separate FixedFrom and FixedTo cases.
 */
package com.jalveno.app.sdk.api.exchange.entity

enum class RateMode {
    Float,
    FixedFrom,
    FixedTo
}
