/*
 * Represents a price change whose absolute value may be missing while its percentage is always
 * present.
 */
package com.jalveno.app.sdk.api.explore.coininfo.entity

import java.math.BigDecimal

data class PriceChange(
    val value: BigDecimal?,
    val valuePercent: BigDecimal,
)
