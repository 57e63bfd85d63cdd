/*
 * Describes one payment method item as a bank transfer with a country logo, a method drawn by its
 * logo, or a single More marker. Both data variants start unselected.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui.compose

import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod

sealed interface PaymentMethodType {

    data class BankTransfer(
        val countryLogo: Int,
        val paymentMethod: PaymentMethod,
        val isSelected: Boolean = false
    ) : PaymentMethodType

    data class Logo(
        val paymentMethod: PaymentMethod,
        val isSelected: Boolean = false
    ) : PaymentMethodType

    data object More : PaymentMethodType
}
