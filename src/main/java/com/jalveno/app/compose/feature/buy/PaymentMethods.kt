/*
 * Draws a horizontal row of payment method indicators from a list of PaymentMethodType, in list
 * order. PaymentMethods dispatches each entry by kind. Logos go through toDrawableResId to pick a
 * drawable. Bank transfers draw their country image beside a localized label. More draws nothing.
 * Emitted items are spaced 4dp apart and centered vertically in the row.
 */
package com.jalveno.app.compose.feature.buy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import kotlinx.collections.immutable.ImmutableList
import theme.AppTheme

@Composable
fun PaymentMethods(
    paymentMethods: ImmutableList<PaymentMethodType>,
    modifier: Modifier = Modifier,
) {
    // With an empty list nothing is emitted at all, so the caller's modifier, for example padding,
    // is not applied either.
    if (paymentMethods.isEmpty()) return
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        paymentMethods.forEach { method ->
            when (method) {
                // More emits no child, and since spacedBy only spaces emitted children, it leaves
                // no gap in the row.
                PaymentMethodType.More -> Unit

                is PaymentMethodType.Logo -> {
                    renderLogo(method)
                }

                is PaymentMethodType.BankTransfer -> {
                    renderBankTransfer(method)
                }
            }
        }
    }
}

@Composable
private fun renderLogo(logo: PaymentMethodType.Logo) {
    // Unknown maps to null, so it emits nothing and, like More, takes no slot in the row. Height
    // 24dp minus 2dp of padding top and bottom leaves 20dp for the logo itself.
    toDrawableResId(logo)?.also { drawable ->
        Icon(
            painter = painterResource(drawable),
            modifier = Modifier
                .height(24.dp)
                .padding(vertical = 2.dp),
            tint = Color.Unspecified,
        )
    }
}

/**
 * Kept at the same 24dp height as logo entries. Children align to the top, with the label nudged
 * down 1dp.
 */
@Composable
private fun renderBankTransfer(bankTransfer: PaymentMethodType.BankTransfer) {
    Row(
        modifier = Modifier.height(24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // 16x12dp country image with 2dp rounded corners. If countryLogo is not a drawable
        // resource id, painterResource throws during composition.
        Icon(
            modifier = Modifier
                .size(width = 16.dp, height = 12.dp)
                .clip(RoundedCornerShape(2.dp)),
            painter = painterResource(bankTransfer.countryLogo),
            tint = Color.Unspecified,
        )
        // Localized label placed 4dp right of the image and 1dp below the row's top.
        Text(
            modifier = Modifier.padding(start = 4.dp, top = 1.dp),
            color = AppTheme.colors.primary,
            text = stringResource(R.string.payment_method_bank_transfer),
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * The when is exhaustive over the enum, so adding a Logo entry fails compilation until it is
 * mapped here. Each entry except Unknown maps to its own drawable.
 */
@Composable
fun toDrawableResId(paymentMethodLogo: PaymentMethodType.Logo): Int? {
    return when (paymentMethodLogo) {
        PaymentMethodType.Logo.Ach -> R.drawable.ic_payment_ach
        PaymentMethodType.Logo.AstroPay -> R.drawable.ic_payment_astro_pay
        PaymentMethodType.Logo.Bpay -> R.drawable.ic_payment_bpay
        PaymentMethodType.Logo.Card -> R.drawable.ic_payment_card
        PaymentMethodType.Logo.Codi -> R.drawable.ic_payment_codi
        PaymentMethodType.Logo.GbpBankTransfer -> R.drawable.ic_payment_gbp_bank_transfer
        PaymentMethodType.Logo.GooglePay -> R.drawable.ic_payment_google_pay
        PaymentMethodType.Logo.Ideal -> R.drawable.ic_payment_ideal
        PaymentMethodType.Logo.Interac -> R.drawable.ic_payment_interac
        PaymentMethodType.Logo.Oxxo -> R.drawable.ic_payment_oxxo
        PaymentMethodType.Logo.PayId -> R.drawable.ic_payment_pay_id
        PaymentMethodType.Logo.PayPal -> R.drawable.ic_payment_pay_pal
        PaymentMethodType.Logo.Piastrix -> R.drawable.ic_payment_piastrix
        PaymentMethodType.Logo.Pix -> R.drawable.ic_payment_pix
        PaymentMethodType.Logo.Poli -> R.drawable.ic_payment_poli
        PaymentMethodType.Logo.Revolut -> R.drawable.ic_payment_revolut
        PaymentMethodType.Logo.Sbp -> R.drawable.ic_payment_sbp
        PaymentMethodType.Logo.Sepa -> R.drawable.ic_payment_sepa
        PaymentMethodType.Logo.Simplex -> R.drawable.ic_payment_simplex
        PaymentMethodType.Logo.Skrill -> R.drawable.ic_payment_skrill
        PaymentMethodType.Logo.Sofort -> R.drawable.ic_payment_sofort
        PaymentMethodType.Logo.Spei -> R.drawable.ic_payment_spei
        PaymentMethodType.Logo.Venmo -> R.drawable.ic_payment_venmo
        PaymentMethodType.Logo.WireTransfer -> R.drawable.ic_payment_wire_transfer
        PaymentMethodType.Logo.YellowCard -> R.drawable.ic_payment_yellow_card

        // Null tells renderLogo to draw nothing for this entry.
        PaymentMethodType.Logo.Unknown -> null
    }
}
