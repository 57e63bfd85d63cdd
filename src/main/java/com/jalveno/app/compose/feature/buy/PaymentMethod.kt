/*
 * Enumerates three payment method constants: Visa, Mastercard and bank transfer.
 */
package com.jalveno.app.compose.feature.buy

enum class PaymentMethod {
    Visa,
    Mastercard,
    BankTransfer
}
