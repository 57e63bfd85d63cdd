/*
 * Renders one coin row of the currency list: an icon, the display ticker with an optional network
 * badge, the full name, a check mark when selected, and a divider underneath. The coin's
 * isSelected flag drives both the row background and the check icon. A tap passes only the coin's
 * ticker to onClick, and the default onClick does nothing.
 */
package com.jalveno.app.ui.feature.buy.crypto.currencies.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.Role
import com.jalveno.app.compose.common.images.GlideImage
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.ui_kit.badges.NetworkTypeBadge
import com.jalveno.app.ui.feature.buy.crypto.currencies.R
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity.ListItemViewState
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity.toDisplayTicker
import theme.AppTheme

@Composable
fun CurrencyItemNew(
    coin: ListItemViewState.Coin,
    onClick: (ticker: String) -> Unit = ::noOp
) {
    // Selected rows use the secondary background, and the same flag decides below whether the
    // check icon is drawn.
    val backgroundColor = if (coin.isSelected) {
        AppTheme.colors.backgroundSecondary
    } else {
        AppTheme.colors.background
    }

    Column(
        modifier = Modifier.background(backgroundColor)
    ) {

        // Remembered so the same interaction source, and with it the ripple's press state,
        // survives recomposition instead of being recreated on every pass.
        val interactionSource = remember { MutableInteractionSource() }

        // clickable comes before padding, so the tap target and ripple cover the 24.dp side
        // padding as well as the content.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    role = Role.Button,
                    onClick = { onClick(coin.ticker) },
                )
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
        ) {
            // The 12.dp top padding matches the text column's, so the icon and the ticker line
            // start at the same height.
            GlideImage(
                url = coin.iconUrl,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .size(28.dp)
                    .clip(CircleShape),
                errorResId = R.drawable.ic_coin_placeholder,
                contentUrl = coin.fallbackIconUrl
            )
            sizedSpacer(width = 12.dp)
            // weight(1f) gives the text column all width left after the icon, spacer and optional
            // check icon, which pushes the check to the row's end.
            Column(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .weight(1f)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Shows coin uppercased when it is set, otherwise the ticker uppercased; for
                    // example coin "usdt" with ticker "usdt_trc20" displays "USDT".
                    Text(
                        text = coin.toDisplayTicker(),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.subtitle,
                    )
                    sizedSpacer(width = 4.dp)
                    // The badge is drawn only when network is non-null; its two colors may still
                    // be null.
                    coin.network?.let {
                        NetworkTypeBadge(
                            name = it,
                            primaryColor = coin.primaryColorNetwork,
                            secondaryColor = coin.secondaryColorNetwork
                        )
                    }
                }
                Text(
                    text = coin.fullName,
                    color = colorResource(R.color.secondary_text),
                    style = AppTheme.typography.caption
                )
                // The row has no bottom padding, so this spacer provides the space below the full
                // name.
                sizedSpacer(height = 10.dp)
            }

            // The check icon is vertically centred in the row rather than top-aligned like the
            // text.
            if (coin.isSelected) {
                Icon(
                    painterResource(R.drawable.ic_check),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    tint = AppTheme.colors.accent,
                )
            }
        }

        // The start inset of 64.dp equals 24.dp row padding + 28.dp icon + 12.dp spacer, so the
        // divider begins under the text; the 24.dp end matches the row's end padding.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 64.dp, end = 24.dp),
            thickness = 1.dp,
            color = AppTheme.colors.divider
        )
    }
}

/**
 * Default onClick that ignores the ticker.
 */
private fun noOp(ticker: String) = Unit
