/*
 * Holds a buy chip's active flag and what it shows: either plain text or a payment method.
 */
package com.jalveno.app.compose.feature.buy

data class BuyChipState(
    val isActive: Boolean,
    val content: Content,
) {
    sealed interface Content {
        data class Text(val text: String) : Content

        data class PaymentMethod(val paymentMethod: PaymentMethodType) : Content
    }
}
