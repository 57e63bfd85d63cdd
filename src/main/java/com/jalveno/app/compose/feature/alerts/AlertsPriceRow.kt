/*
 * Draws two pieces of an alert row. The first is a single-line coin line built from
 * AlertsPriceRowState, where the price and the network badge appear only when their fields are
 * non-null. The second is a small rounded caption badge for the repeat text. Neither keeps state,
 * so what is shown follows directly from the arguments.
 */
package com.jalveno.app.compose.feature.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.ui_kit.badges.NetworkTypeBadge
import theme.AppTheme

/**
 * A coin line of an alert: its text ("1 BTC"), the price when there is one, and the network badge.
 */
data class AlertsPriceRowState(
    val text: String,
    val price: String?,
    val coinNetwork: String?,
    val primaryColorNetwork: String?,
    val secondaryColorNetwork: String?,
)

@Composable
fun AlertsPriceRow(
    state: AlertsPriceRowState,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(text = state.text, color = colorResource(R.color.i), style = textStyle, maxLines = 1)
        // A null price drops both the price and its 4 dp spacer, so the badge still sits 6 dp
        // after the text.
        if (state.price != null) {
            sizedSpacer(width = 4.dp)
            Text(text = state.price, color = colorResource(R.color.i), style = textStyle, maxLines = 1)
        }
        // Only coinNetwork decides whether the badge is shown; its two colours are passed through
        // as given, null included.
        if (state.coinNetwork != null) {
            sizedSpacer(width = 6.dp)
            NetworkTypeBadge(
                name = state.coinNetwork,
                primaryColor = state.primaryColorNetwork,
                secondaryColor = state.secondaryColorNetwork,
            )
        }
    }
}

@Composable
fun AlertsRepeatBadge(text: String, modifier: Modifier = Modifier) {
    // The padding comes after the background, so the rounded fill covers the text plus its 4 dp
    // and 2 dp padding.
    Text(
        text = text,
        modifier = modifier
            .background(colorResource(R.color.d), RoundedCornerShape(4.dp))
            .padding(horizontal = 4.dp, vertical = 2.dp),
        color = colorResource(R.color.i),
        style = AppTheme.typography.caption,
    )
}
