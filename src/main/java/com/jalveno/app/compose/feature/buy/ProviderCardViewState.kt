package com.jalveno.app.compose.feature.buy

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.R

/**
 * Provider card states: still loading, showing an offer, or nothing to show.
 */
sealed interface ProviderCardViewState {
    object Loading : ProviderCardViewState

    /**
     * isEnabled is the only field with a default here. labels is stored separately from content,
     * so it need not match a Content.Labels value.
     */
    data class Data(
        val content: Content,
        val providerName: String,
        val providerIcon: Int,
        val paymentMethodsList: List<SelectablePaymentMethodType>,
        val isActive: Boolean,
        val isEnabled: Boolean = true,
        val labels: List<OfferLabel>,
    ) : ProviderCardViewState {

        /**
         * The card body holds either a list of offer labels or a single text.
         */
        sealed interface Content {
            data class Labels(val labels: List<OfferLabel>) : Content
            data class Text(val text: TextResource) : Content
        }

        companion object {
            /**
             * Builds a Data with every field defaulted, so callers set only what they vary. The
             * default content and labels each hold one BestOffer label.
             */
            fun create(
                content: Content = Content.Labels(listOf(OfferLabel.BestOffer)),
                providerName: String = "Drarera",
                providerIcon: Int = R.drawable.s1,
                paymentMethodsList: List<SelectablePaymentMethodType> = listOf(
                    SelectablePaymentMethodType(PaymentMethodType.Logo.Card),
                ),
                isActive: Boolean = true,
                isEnabled: Boolean = true,
                labels: List<OfferLabel> = listOf(
                    OfferLabel.BestOffer
                ),
            ): Data {
                return Data(
                    content = content,
                    providerName = providerName,
                    providerIcon = providerIcon,
                    paymentMethodsList = paymentMethodsList,
                    isActive = isActive,
                    isEnabled = isEnabled,
                    labels = labels,
                )
            }
        }
    }

    object None : ProviderCardViewState
}
