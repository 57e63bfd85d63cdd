/*
 * Renders a rounded card with the current price of one coin: its icon, a caption label and a price
 * row. The state's fields are passed straight through. Only the price row's text is built here,
 * from the ticker. The network name and its two colours go to AlertsPriceRow unchanged.
 */
package com.jalveno.app.compose.feature.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.images.GlideImage
import theme.AppTheme

@Composable
fun AlertsCurrentPrice(
    state: AlertsCurrentPriceState,
    modifier: Modifier = Modifier,
) {
    // clip comes before background, so the background is drawn with the 12.dp rounded corners.
    // Padding is applied last, so the content sits inside the coloured area.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(R.color.alerts_current_price_background))
            .clickable {}
            .padding(
                horizontal = 16.dp,
                vertical = 14.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 32.dp icon is clipped to a circle and falls back to the coin placeholder drawable if
        // loading fails.
        GlideImage(
            url = state.coinIconUrl,
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape),
            errorResId = R.drawable.ic_coin_placeholder,
        )
        sizedSpacer(width = 12.dp)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.alerts_current_price),
                color = colorResource(R.color.alerts_current_price_label),
                style = AppTheme.typography.caption
            )
            sizedSpacer(height = 4.dp)
            // The text names one unit of the coin, for example ticker ETH gives "1 ETH". price is
            // an already formatted String and is passed on untouched.
            AlertsPriceRow(
                state = AlertsPriceRowState(
                    text = "1 ${state.ticker}",
                    price = state.price,
                    coinNetwork = state.coinNetwork,
                    primaryColorNetwork = state.primaryColorNetwork,
                    secondaryColorNetwork = state.secondaryColorNetwork,
                ),
                textStyle = AppTheme.typography.body,
            )
        }
    }
}
