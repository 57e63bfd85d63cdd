/*
 * Describes what a buy-screen provider card shows, and picks payment-method logo drawables. A card
 * is Loading, None or Data. Data carries the provider's name, icon, payment methods and flags,
 * plus a Content that is either offer labels or text. getLogoResId maps a PaymentMethodType.Logo
 * and a selection flag to a drawable id, or to null.
 */
package com.jalveno.app.compose.feature.buy

import androidx.annotation.DrawableRes
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.R

/**
 * Loading and None are singletons that carry no data; only Data holds a provider to display.
 */
sealed interface ProviderCardViewState {
    object Loading : ProviderCardViewState

    /**
     * Only isEnabled has a default, so direct construction must supply every other value; create
     * gives defaults for all of them.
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
         * A single Content value is either a list of offer labels or one text resource, never
         * both.
         */
        sealed interface Content {
            data class Labels(val labels: List<OfferLabel>) : Content
            data class Text(val text: TextResource) : Content
        }

        companion object {
            /**
             * Passes each argument straight into Data, so callers override only what differs. With
             * no arguments the card is active and enabled, lists one unselected Card method, and
             * holds OfferLabel.BestOffer in both the Labels content and labels, as two separate
             * lists.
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

/**
 * Returns null only for Unknown, so callers must handle null before loading a painter.
 */
@DrawableRes
public fun PaymentMethodType.Logo.getLogoResId(isSelected: Boolean = false): Int? {
    // The when is the return value and has no else branch, so each new Logo case needs a branch
    // here before the code compiles. For example, Card gives R.drawable.b0 when selected and
    // R.drawable.a0 otherwise.
    return when (this) {
        PaymentMethodType.Logo.Card -> {
            if (isSelected) R.drawable.b0 else R.drawable.a0
        }

        PaymentMethodType.Logo.Codi -> {
            if (isSelected) R.drawable.d0 else R.drawable.c0
        }

        // Bpay, like Interac, Ideal, Oxxo and Piastrix, has one drawable and ignores isSelected.
        PaymentMethodType.Logo.Bpay -> R.drawable.Z
        PaymentMethodType.Logo.Interac -> R.drawable.j0
        PaymentMethodType.Logo.Pix -> {
            if (isSelected) R.drawable.r0 else R.drawable.q0
        }

        PaymentMethodType.Logo.Venmo -> {
            if (isSelected) R.drawable.J0 else R.drawable.I0
        }

        PaymentMethodType.Logo.Sepa -> {
            if (isSelected) R.drawable.z0 else R.drawable.y0
        }

        PaymentMethodType.Logo.GbpBankTransfer -> {
            if (isSelected) R.drawable.f0 else R.drawable.e0
        }

        PaymentMethodType.Logo.Ach -> {
            if (isSelected) R.drawable.W else R.drawable.V
        }

        PaymentMethodType.Logo.WireTransfer -> {
            if (isSelected) R.drawable.L0 else R.drawable.K0
        }

        PaymentMethodType.Logo.Sbp -> {
            if (isSelected) R.drawable.x0 else R.drawable.w0
        }

        PaymentMethodType.Logo.YellowCard -> {
            if (isSelected) R.drawable.N0 else R.drawable.M0
        }

        PaymentMethodType.Logo.PayId -> {
            if (isSelected) R.drawable.m0 else R.drawable.l0
        }

        PaymentMethodType.Logo.Poli -> {
            if (isSelected) R.drawable.t0 else R.drawable.s0
        }

        PaymentMethodType.Logo.AstroPay -> {
            if (isSelected) R.drawable.Y else R.drawable.X
        }

        PaymentMethodType.Logo.Spei -> {
            if (isSelected) R.drawable.H0 else R.drawable.G0
        }

        PaymentMethodType.Logo.Ideal -> R.drawable.i0
        PaymentMethodType.Logo.Skrill -> {
            if (isSelected) R.drawable.D0 else R.drawable.C0
        }

        PaymentMethodType.Logo.Sofort -> {
            if (isSelected) R.drawable.F0 else R.drawable.E0
        }

        PaymentMethodType.Logo.Oxxo -> R.drawable.k0
        PaymentMethodType.Logo.Revolut -> {
            if (isSelected) R.drawable.v0 else R.drawable.u0
        }

        PaymentMethodType.Logo.GooglePay -> {
            if (isSelected) R.drawable.h0 else R.drawable.g0
        }

        PaymentMethodType.Logo.PayPal -> {
            if (isSelected) R.drawable.o0 else R.drawable.n0
        }

        PaymentMethodType.Logo.Simplex -> {
            if (isSelected) R.drawable.B0 else R.drawable.A0
        }

        PaymentMethodType.Logo.Piastrix -> R.drawable.p0
        PaymentMethodType.Logo.Unknown -> null
    }
}
