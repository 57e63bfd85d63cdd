/*
 * Shows a titled explanation of fees, driven entirely by an AllFeesIncludedDetailsState. The
 * isFixed flag picks one of two layouts. A fixed state shows a single description. Any other state
 * shows a description chosen by isVipRates, then the exchange and network fee lines, and for VIP
 * rates an info banner as well. The full-width button only forwards taps to onClick, so closing
 * the sheet is up to the caller.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose.bottomsheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import androidx.compose.foundation.layout.padding
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.ui_kit.alerts.AlertInfo
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonNewL
import theme.AppTheme
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource

@Composable
fun AllFeesIncludedDetails(
    state: AllFeesIncludedDetailsState,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(
                top = 32.dp,
                bottom = 16.dp,
            ),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.Calculator_AllFeesIncluded_Title),
            style = AppTheme.typography.title,
            color = AppTheme.colors.text,
        )
        sizedSpacer(16.dp)
        // isFixed takes precedence: when it is true, isVipRates and both fee texts are ignored, so
        // a fixed state with VIP rates shows no banner.
        if (state.isFixed) {
            // The format argument passed to this string resource is a hard-coded literal, not a
            // value from state.
            Text(
                text = stringResource(
                    R.string.Calculator_AllFeesIncluded_Fixed_Description,
                    "CoinSwap",
                ),
                style = AppTheme.typography.body,
                color = AppTheme.colors.text,
            )
        } else {
            // Only the description resource depends on isVipRates here; the two fee lines below
            // are rendered in both cases.
            Text(
                text = stringResource(
                    if (state.isVipRates)
                        R.string.BadUsual_Vip_BottomSheet_Body
                    else
                        R.string.Calculator_AllFeesIncluded_Float_ServiceDiscount_Description,
                ),
                style = AppTheme.typography.body,
                color = AppTheme.colors.text,
            )
            sizedSpacer(16.dp)
            // A null fee text becomes an empty string, but the Text composable is still emitted
            // rather than skipped.
            Text(
                text = state.exchangeFeeText?.let { asString(it) } ?: "",
                style = AppTheme.typography.body,
                color = AppTheme.colors.text,
            )
            Text(
                text = state.networkFeeText?.let { asString(it) } ?: "",
                style = AppTheme.typography.body,
                color = AppTheme.colors.text,
            )
            // The banner and its leading spacer appear only in the non-fixed branch, and only when
            // isVipRates is true.
            if (state.isVipRates) {
                sizedSpacer(16.dp)
                AlertInfo(
                    resource = R.string.BadUsual_Vip_BottomSheet_Banner.toTextResource(),
                )
            }
        }
        sizedSpacer(24.dp)
        // The button is always enabled, whatever the state flags.
        PrimaryButtonNewL(
            text = stringResource(R.string.Action_GotIt),
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = true,
        )
    }
}
