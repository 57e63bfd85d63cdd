/*
 * Holds the whole screen state for the providers bottom sheet: the payment method chips, the
 * selected method, the provider rows and whether the reset button shows. It is a plain class with
 * hand-written equals and hashCode over its four constructor values. That gives it value equality,
 * so a StateFlow skips a new state equal to the current one. The companion create builds a
 * filled-in sample, any parameter of which can be overridden; the mock view model uses it as its
 * fixed state.
 */
package com.jalveno.app.widget.buy.providersbottomsheet.ui

import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.buy.BuyChipState
import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.compose.feature.buy.ProviderCardViewState
import com.jalveno.app.compose.feature.buy.SelectablePaymentMethodType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

class BuyProvidersViewState(
    val isResetButtonVisible: Boolean,
    val paymentMethodsChips: ImmutableList<BuyChipState>,
    val selectedPaymentMethod: PaymentMethodType?,
    val providersList: ImmutableList<ProviderViewState>,
) {
    /**
     * Computed once at construction and not part of equals. It is true when no provider card is
     * enabled, and also when providersList is empty, because none returns true on an empty list.
     * With the create() defaults two of the four cards are enabled, so it is false.
     */
    val isAllProvidersDisabled: Boolean = providersList.none { it.cardState.isEnabled }

    companion object {

        /**
         * Every argument has a sample default, so a caller overrides only what it needs. The
         * defaults mark the Card chip active and also select Card. The first two providers show
         * numeric text and are enabled, while the last two show amount-limit messages with
         * isEnabled false.
         */
        fun create(
            isResetButtonVisible: Boolean = true,
            paymentMethodsChips: ImmutableList<BuyChipState> = persistentListOf(
                BuyChipState(
                    isActive = true,
                    content = BuyChipState.Content.PaymentMethod(
                        paymentMethod = PaymentMethodType.Logo.Card,
                    ),
                ),
                BuyChipState(
                    isActive = false,
                    content = BuyChipState.Content.PaymentMethod(
                        paymentMethod = PaymentMethodType.Logo.GooglePay,
                    ),
                ),
                BuyChipState(
                    isActive = false,
                    content = BuyChipState.Content.PaymentMethod(
                        paymentMethod = PaymentMethodType.Logo.Pix,
                    ),
                ),
            ),
            selectedPaymentMethod: PaymentMethodType? = PaymentMethodType.Logo.Card,
            providersList: ImmutableList<ProviderViewState> = persistentListOf(
                ProviderViewState.create(
                    cardState = ProviderCardViewState.Data.create(
                        content = ProviderCardViewState.Data.Content.Text("1411285639.21".toTextResource()),
                        paymentMethodsList = persistentListOf(SelectablePaymentMethodType(PaymentMethodType.Logo.AstroPay))
                    ),
                ),
                ProviderViewState.create(
                    cardState = ProviderCardViewState.Data.create(
                        content = ProviderCardViewState.Data.Content.Text("1411285639.22".toTextResource()),
                        paymentMethodsList = persistentListOf(SelectablePaymentMethodType(PaymentMethodType.Logo.Oxxo))
                    ),
                ),
                ProviderViewState.create(
                    cardState = ProviderCardViewState.Data.create(
                        content = ProviderCardViewState.Data.Content.Text("Amount is too small".toTextResource()),
                        paymentMethodsList = persistentListOf(SelectablePaymentMethodType(PaymentMethodType.Logo.Card)),
                        isEnabled = false,
                    ),
                ),
                ProviderViewState.create(
                    cardState = ProviderCardViewState.Data.create(
                        content = ProviderCardViewState.Data.Content.Text("Amount is too big".toTextResource()),
                        paymentMethodsList = persistentListOf(SelectablePaymentMethodType(PaymentMethodType.Logo.Sbp)),
                        isEnabled = false,
                    ),
                )
            ),
        ): BuyProvidersViewState =
            BuyProvidersViewState(
                isResetButtonVisible = isResetButtonVisible,
                paymentMethodsChips = paymentMethodsChips,
                selectedPaymentMethod = selectedPaymentMethod,
                providersList = providersList,
            )
    }

    /**
     * Compares the four constructor properties and leaves out isAllProvidersDisabled, which
     * follows from providersList. The list fields compare element by element, so two states are
     * equal only if their chips and provider rows are equal and in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuyProvidersViewState) return false
        if (isResetButtonVisible != other.isResetButtonVisible) return false
        if (paymentMethodsChips != other.paymentMethodsChips) return false
        if (selectedPaymentMethod != other.selectedPaymentMethod) return false
        if (providersList != other.providersList) return false
        return true
    }


    /**
     * Combines the same four fields as equals with the multiplier 31, so equal states always get
     * equal hash codes; a null selectedPaymentMethod contributes 0.
     */
    override fun hashCode(): Int {
        var result = isResetButtonVisible.hashCode()
        result = 31 * result + paymentMethodsChips.hashCode()
        result = 31 * result + (selectedPaymentMethod?.hashCode() ?: 0)
        result = 31 * result + providersList.hashCode()
        return result
    }

    override fun toString(): String {
        return "BuyProvidersViewState(isResetButtonVisible=$isResetButtonVisible, paymentMethodsChips=$paymentMethodsChips, selectedPaymentMethod=$selectedPaymentMethod, providersList=$providersList)"
    }
}
