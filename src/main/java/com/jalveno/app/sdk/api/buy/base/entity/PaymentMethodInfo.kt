/*
 * Pairs one payment method with an amount held as an exact BigDecimal.
 */
package com.jalveno.app.sdk.api.buy.base.entity

import java.math.BigDecimal

data class PaymentMethodInfo(
    val paymentMethod: PaymentMethod,
    val amount: BigDecimal
)
