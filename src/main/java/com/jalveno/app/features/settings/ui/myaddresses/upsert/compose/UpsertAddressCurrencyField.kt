/*
 * Draws the coin-type picker as one tappable button, and forwards taps to onClick. The button
 * shows either a prompt or the chosen coin with its icon, and it can carry a network badge that
 * overlaps its top edge. Every visual choice reads from one CurrencyFieldState. A null state is
 * treated as an enabled picker with nothing chosen.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.compose.common.images.GlideImage
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.badges.NetworkTypeBadge
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonHeight
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import theme.AppTheme
import theme.toTextStyle

/**
 * The caller's modifier goes only on the inner button, not on the outer Box, so outer spacing
 * stays under this function's control.
 */
@Composable
fun UpsertAddressCurrencyField(
    state: CurrencyFieldState?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // A non-null network type changes two paddings together. The Box gets 10dp instead of 16dp,
    // and the button shifts down 8dp inside it. With the badge, the button starts 18dp down and
    // leaves an 8dp strip for the badge. Without the badge, the button starts 16dp down.
    val isNetworkTypeVisible = state?.networkType != null

    // The network badge is drawn over the top edge of the button
    Box(
        modifier = Modifier.padding(top = if (isNetworkTypeVisible) 10.dp else 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The button is DISABLED only when state is present and isEnabled is false. A null state
        // gives IDLE, so the picker stays tappable before any data exists.
        ContentButtonCustom(
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 14.dp,
                end = 17.dp,
                bottom = 14.dp
            ),
            modifier = modifier.padding(top = if (isNetworkTypeVisible) 8.dp else 0.dp),
            state = if (state?.isEnabled == false) ButtonState.DISABLED else ButtonState.IDLE,
            height = ButtonHeight.Preferred(64.dp),
            backgroundColor = colorResource(R.color.black_100),
            cornerRadius = 4.dp,
            onClick = onClick,
            content = {
                val isCoinSelected = state?.coin != null

                Column(modifier = Modifier.weight(1f)) {
                    // This branch also runs when state itself is null. In that case only the grey
                    // label shows, in the default text style, as a prompt.
                    if (!isCoinSelected) {
                        Text(
                            text = stringResource(id = R.string.Addresses_Upsert_CoinType),
                            color = colorResource(id = R.color.black_500)
                        )
                    } else {
                        // Once a coin is chosen, the same label shrinks to caption style and sits
                        // above the coin row.
                        Text(
                            text = stringResource(id = R.string.Addresses_Upsert_CoinType),
                            color = colorResource(id = R.color.black_500),
                            style = AppTheme.typography.caption.toTextStyle()
                        )

                        Row(
                            modifier = Modifier.padding(top = 2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Here state and coin are both non-null. The 20dp circular icon loads
                            // iconUrl and also receives fallbackIconUrl as its contentUrl.
                            GlideImage(
                                url = state.iconUrl,
                                modifier = Modifier
                                    .padding(end = 4.dp)
                                    .size(20.dp)
                                    .clip(CircleShape),
                                contentUrl = state.fallbackIconUrl
                            )

                            // Font padding is turned off so the coin name lines up vertically with
                            // the 20dp icon.
                            Text(
                                text = state.coin,
                                color = colorResource(id = R.color.black_900),
                                style = AppTheme.typography.body.toTextStyle()
                                    .copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                            )
                        }
                    }
                }

                if (state == null || state.isEnabled) {
                    // The arrow is hidden exactly when the button is DISABLED. It shows for a null
                    // state or an enabled one.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_down),
                        tint = colorResource(id = R.color.black_900)
                    )
                }
            }
        )

        // The badge is the Box's last child, so it draws over the button. It is inset 12dp from
        // the start and anchored at the Box's top.
        if (isNetworkTypeVisible) {
            NetworkTypeBadge(
                modifier = Modifier.padding(start = 12.dp),
                name = state.networkType,
                primaryColor = state.primaryColorNetwork,
                secondaryColor = state.secondaryColorNetwork
            )
        }
    }
}
