/*
 * Renders a rounded card for a payment destination. It shows a tappable address row, an optional
 * tappable extra id row with an optional warning, and a QR button, with an optional network badge
 * laid over the card's top edge. All content comes from a PaymentAddressState. Taps are reported
 * through callbacks that carry the displayed value, so copying or showing the QR code is left to
 * the caller. Whether an extra id is present decides both if its row appears and how the address
 * row's corners are rounded.
 */
package com.jalveno.app.features.processing.ui.instruction.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.alerts.Alert
import com.jalveno.app.compose.ui_kit.badges.NetworkTypeBadge
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import theme.AppTheme
import theme.withDefaults

@Composable
fun PaymentAddress(
    state: PaymentAddressState,
    modifier: Modifier = Modifier,
    onAddressClick: (String) -> Unit,
    onExtraIdClick: (String?) -> Unit,
    onQrClick: () -> Unit,
) {
    // Box stacks its children, so the badge drawn after the Column sits on top of it at the top
    // start corner.
    Box(modifier = modifier) {
        // The 16dp top padding leaves room above the card, so the badge, offset only 8dp from the
        // top, overlaps the card's upper edge. Clipping before the background keeps the background
        // inside the 6dp rounded corners.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(color = colorResource(id = R.color.black_100))
        ) {
            // Tapping anywhere on the address row passes the full address string to
            // onAddressClick. The copy icon is drawn inside this same button and is not a separate
            // tap target.
            ContentButtonCustom(
                contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                backgroundColor = colorResource(id = R.color.black_300),
                loading = false,
                // The extra id button below takes over the rounded bottom corners when present
                cornerRadius = if (state.extraId != null) 0.dp else 6.dp,
                verticalAlignment = Alignment.CenterVertically,
                onClick = { onAddressClick(state.address) }
            ) {
                // Weight 1 gives the text column all the width left after the icon, so long
                // addresses wrap instead of pushing the icon off the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = asString(state.addressTitle),
                        color = colorResource(R.color.black_600),
                        style = AppTheme.typography.bodyBold.withDefaults()
                    )
                    Text(
                        text = state.address,
                        color = colorResource(R.color.black_900),
                        style = AppTheme.typography.body.withDefaults()
                    )
                }
                Icon(
                    painterResource(id = R.drawable.ic_copy_24),
                    Modifier.padding(start = 8.dp),
                    tint = colorResource(id = R.color.green_900)

                )
            }
            // When extraId is null, the divider, the extra id row and its warning are all skipped.
            if (state.extraId != null) {
                HorizontalDivider(
                    Modifier.padding(start = 16.dp), color = colorResource(R.color.black_300)
                )
                // Only the bottom corners are clipped because the address row above meets this row
                // at the divider.
                ContentButtonCustom(
                    contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                    modifier = Modifier.clip(RoundedCornerShape(bottomStart = 6.dp, bottomEnd = 6.dp)),
                    backgroundColor = colorResource(id = R.color.black_300),
                    loading = false,
                    onClick = { onExtraIdClick(state.extraId) }
                ) {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Column(modifier = Modifier.weight(1f)) {
                                // A null title falls back to an empty string, so an extra id can
                                // show without a label.
                                Text(
                                    text = state.extraIdTitle ?: "",
                                    color = colorResource(R.color.black_600),
                                    style = AppTheme.typography.bodyBold.withDefaults()
                                )
                                // extraId is smart cast to String inside the null check above, and
                                // this same non-null value is what onExtraIdClick receives.
                                Text(
                                    text = state.extraId,
                                    color = colorResource(R.color.black_900),
                                    style = AppTheme.typography.body.withDefaults()
                                )
                            }
                            Icon(
                                painterResource(id = R.drawable.ic_copy_24),
                                Modifier.padding(start = 8.dp),
                                tint = colorResource(id = R.color.green_900)
                            )
                        }
                        // The warning sits inside the extra id button, so tapping it also triggers
                        // onExtraIdClick.
                        if (state.extraIdWarning != null) {
                            Alert(
                                colorResource(id = R.color.orange_50),
                                R.drawable.ic_warning_triangle_s16,
                                asString(state.extraIdWarning),
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .fillMaxWidth(),
                                textStyle = AppTheme.typography.caption.withDefaults()
                            )
                        }
                    }
                }
            }
            // The QR button is always shown and enabled; it carries no value and simply calls
            // onQrClick.
            PrimaryButtonL(
                text = stringResource(id = R.string.Action_QrCode),
                modifier = Modifier
                    .optionalPadding(horizontal = 16.dp, top = 4.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                enabled = true,
                iconRes = R.drawable.ic_qr_code_viewing_24,
                onClick = onQrClick
            )
        }
        // Both badge colors default to null in the state and are passed through as they are.
        if (state.network != null) {
            NetworkTypeBadge(
                name = state.network,
                modifier = Modifier
                    .optionalPadding(start = 16.dp, top = 8.dp),
                primaryColor = state.primaryColorNetwork,
                secondaryColor = state.secondaryColorNetwork
            )
        }
    }
}
