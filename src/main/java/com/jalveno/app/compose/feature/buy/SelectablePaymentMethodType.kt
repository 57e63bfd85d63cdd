/*
 * Pairs a payment method type with a selection flag, unselected by default.
 */
package com.jalveno.app.compose.feature.buy

public data class SelectablePaymentMethodType(
    val type: PaymentMethodType,
    val isSelected: Boolean = false,
)
