/*
 * Holds a fixed estimate's id, both amounts and the rate, with both notifications defaulting to
 * null.
 */
package com.jalveno.app.features.exchange.domain.entity

import java.math.BigDecimal

data class FixedEstimateData(
    val id: String,
    val amountFrom: BigDecimal,
    val amountTo: BigDecimal,
    val rate: BigDecimal,
    val fromNotification: String? = null,
    val toNotification: String? = null
)
