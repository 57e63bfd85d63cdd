/*
 * FixedFrom and FixedTo count as fixed modes, and Float does not.
 */
package com.jalveno.app.features.exchange.domain.entity

enum class RateMode {
    Float,
    FixedFrom,
    FixedTo
}
