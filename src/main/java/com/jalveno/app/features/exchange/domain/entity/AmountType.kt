/*
 * Lists the two amount sides, FROM and TO, used by FixedAmount.
 */
package com.jalveno.app.features.exchange.domain.entity

internal enum class AmountType {
    FROM,
    TO
}
