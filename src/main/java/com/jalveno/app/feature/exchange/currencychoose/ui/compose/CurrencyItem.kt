/*
 * Draws one row of the currency chooser list. Each row is a thin divider followed by a full-width
 * clickable button, and the button's background marks the selected coin. Inside the button are the
 * coin's icon, its name with an optional network badge, its full name, and trailing icons for
 * selection and fixed rate. CurrencyItem owns the divider, the background and the click, while
 * CurrencyItemContent lays out the contents from the same Coin.
 */
package com.jalveno.app.feature.exchange.currencychoose.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.GlideImage
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.badges.NetworkTypeBadge
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleButton
import com.jalveno.app.feature.exchange.currencychoose.ui.entity.CurrencyChooseViewState.ContentState.Data.ListItemState.Coin
import theme.AppTheme
import theme.withDefaults

@Composable
fun CurrencyItem(
    coin: Coin,
    onClick: () -> Unit,
) {
    // Selection changes only this background resource here; the check icon further down reads the
    // same isSelected flag.
    val backgroundColor = when (coin.isSelected) {
        true -> colorResource(R.color.itemBackgroundSelected)
        else -> colorResource(R.color.itemBackground)
    }

    // The divider is emitted before the button, so each row draws its own line above itself.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(colorResource(R.color.divider))
    )

    // The whole row is the touch target, and onClick is passed straight through with no selection
    // logic of its own.
    SimpleButton(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor),
        onClick = onClick,
    ) {
        CurrencyItemContent(coin = coin)
    }
}

@Composable
private fun CurrencyItemContent(coin: Coin) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 13.dp)
            .fillMaxWidth(),
    ) {
        // The placeholder drawable is the error image for iconUrl, and fallbackIconUrl is passed
        // as contentUrl.
        GlideImage(
            url = coin.iconUrl,
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape),
            errorResId = R.drawable.coin_placeholder,
            contentUrl = coin.fallbackIconUrl
        )
        // weight(1f) gives the text column the space left after the icon, which pushes the
        // trailing icons to the row's end.
        Column(modifier = Modifier
            .padding(start = 8.dp)
            .weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = coin.coinName,
                    color = colorResource(R.color.textPrimary),
                    style = AppTheme.typography.title.withDefaults()
                )
                // The badge appears only when the coin has a network, and its two colours come
                // from the coin.
                if (coin.network != null) {
                    NetworkTypeBadge(
                        name = coin.network,
                        modifier = Modifier.padding(start = 4.dp),
                        primaryColor = coin.primaryColorNetwork,
                        secondaryColor = coin.secondaryColorNetwork
                    )
                }
            }
            Text(
                text = coin.fullName,
                color = colorResource(R.color.textSecondary),
                style = AppTheme.typography.subtitle.withDefaults()
            )
        }

        // The check icon and the fixed-rate icon are independent. When the fixed-rate icon shows,
        // the 10dp spacer always precedes it, even without a check icon.
        if (coin.isSelected) {
            Image(
                painter = painterResource(R.drawable.ic_selected),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(16.dp)
            )
        }
        if (coin.showFixedRateIcon) {
            Spacer(modifier = Modifier.width(10.dp))
            Icon(
                painter = painterResource(R.drawable.ic_fixed_rate),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(16.dp),
                tint = colorResource(R.color.fixedRateIcon),
            )
        }
    }
}
