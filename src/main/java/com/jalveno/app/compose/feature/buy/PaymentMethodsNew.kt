/*
 * Renders payment methods as a horizontal row with 4dp gaps. Logo entries become untinted icons,
 * bank transfer becomes a small rounded icon plus a localized label, and More entries add nothing.
 * Both entry kinds share a 24dp height, so mixed entries line up in the row.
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

import theme.AppTheme

@Composable
fun PaymentMethodsNew(
    methods: PaymentMethodsListNew,
    modifier: Modifier = Modifier
) {
    // Returning early emits no Row at all, so an empty list takes no space and the caller's
    // modifier is never applied.
    if (methods.isEmpty()) return

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        for (method in methods) {
            when (method) {
                is PaymentMethodType.Logo -> PaymentMethodLogo(method)
                is PaymentMethodType.BankTransfer -> PaymentMethodBankTransfer(method)
                // More is skipped silently, so a list holding only More still emits an empty Row
                // that carries the modifier and its padding.
                PaymentMethodType.More -> Unit
            }
        }
    }
}

@Composable
private fun PaymentMethodLogo(method: PaymentMethodType.Logo) {
    // Color.Unspecified keeps the drawable's own colors. The 24dp height includes the 2dp vertical
    // padding, which leaves 20dp for the artwork.
    Icon(
        painterResource(paymentMethodIcon(method)),
        modifier = Modifier
            .height(24.dp)
            .padding(vertical = 2.dp),
        tint = Color.Unspecified
    )
}

@Composable
private fun PaymentMethodBankTransfer(method: PaymentMethodType.BankTransfer) {
    // This 24dp matches the logo height, so bank transfer entries align with logo entries in the
    // parent row.
    Row(
        modifier = Modifier.height(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is clipped to 2dp rounded corners and sized at 16x12dp, so it is centered
        // inside the 24dp row.
        Icon(
            painterResource(method.iconResId()),
            modifier = Modifier
                .size(width = 16.dp, height = 12.dp)
                .clip(RoundedCornerShape(2.dp)),
            tint = Color.Unspecified
        )

        // The 1dp top padding nudges the label down relative to the vertically centered icon.
        Text(
            text = stringResource(R.string.bank_transfer),
            modifier = Modifier
                .padding(start = 4.dp, top = 1.dp),
            color = AppTheme.colors.labelText,
            style = AppTheme.typography.label
        )
    }
}
