/*
 * Pairs a BigDecimal value with the AmountType, FROM or TO, it refers to.
 */
package com.jalveno.app.features.exchange.domain.entity

import java.math.BigDecimal

internal data class FixedAmount(
    val value: BigDecimal,
    val type: AmountType
)
