/*
 * Two-value rate choice, Float or Fixed, with no From/To split as RateMode has.
 */
package com.jalveno.app.sdk.api.exchange.entity

enum class UserRateMode {

    Float, Fixed;
}
