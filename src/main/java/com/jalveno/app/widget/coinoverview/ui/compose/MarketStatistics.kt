/*
 * Renders a market statistics card for a coin. It shows a title, then a rounded panel with up to
 * four label/value rows separated by thin dividers, then an outlined action button. The public
 * composable reads a nullable MarketStatistics from a provider lambda and passes each present
 * field to StatisticRow, inserting Divider between rows. The button forwards taps to the supplied
 * callbacks.
 */
package com.jalveno.app.widget.coinoverview.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme.withDefaults
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.buttons.api.OutlinedButtonM
import com.jalveno.app.widget.coinoverview.R
import com.jalveno.app.widget.coinoverview.ui.MarketStatistics
import com.jalveno.app.widget.coinoverview.ui.MarketStatisticsCallbacks

@Composable
internal fun MarketStatistics(
    statisticsProvider: () -> MarketStatistics?,
    modifier: Modifier = Modifier,
    callbacks: MarketStatisticsCallbacks,
) {
    // When the provider returns null, the whole block is skipped, title included, and nothing is
    // emitted.
    statisticsProvider()?.let { statistics ->
        Column(modifier = modifier) {
            Text(
                text = stringResource(R.string.market_statistics_title),
                color = colorResource(R.color.statistics_text),
                style = AppTheme.typography.title.withDefaults(),
            )

            // One spacing value drives the panel's top gap, its corner radius and the button's top
            // padding, so changing it changes all three.
            val paddings = 8
            Column(
                modifier = Modifier
                    .padding(top = paddings.dp)
                    .background(
                        colorResource(R.color.statistics_background),
                        RoundedCornerShape(paddings.dp)
                    )
                    .padding(bottom = 24.dp)
            ) {

                // A divider is drawn only when some row is already shown above.
                statistics.marketCap?.let {
                    // Each row gets a lambda that reads the field again rather than using the
                    // let-bound value; the field is non-null here because of the enclosing check.
                    StatisticRow(stringResource(R.string.market_statistics_market_cap), { statistics.marketCap })
                }
                statistics.price?.let {
                    if (statistics.marketCap != null) {
                        Divider()
                    }
                    StatisticRow(stringResource(R.string.market_statistics_price), { statistics.price })
                }
                statistics.high24h?.let {
                    if (statistics.marketCap != null || statistics.price != null) {
                        Divider()
                    }
                    StatisticRow(stringResource(R.string.market_statistics_high_24h), { statistics.high24h })
                }
                statistics.volume24h?.let {
                    // Example: with only price and volume24h set, the price row gets no divider
                    // because marketCap is null, and the volume row gets one because price is
                    // non-null, giving two rows and one divider.
                    if (statistics.marketCap != null || statistics.price != null || statistics.high24h != null) {
                        Divider()
                    }
                    StatisticRow(stringResource(R.string.market_statistics_volume_24h), { statistics.volume24h })
                }

                // The button sits outside the field checks, so it is shown whenever statistics
                // exist, even if all four fields are null.
                OutlinedButtonM(
                    stringResource(R.string.market_statistics_action),
                    Modifier
                        .padding(start = 16.dp, top = paddings.dp, end = 16.dp)
                        .fillMaxWidth(),
                    onClick = callbacks.onClick
                )
            }
        }
    }
}

/**
 * Thin divider inset 16dp from the start, matching the rows' horizontal padding so it lines up
 * with the label text.
 */
@Composable
private fun Divider() {
    androidx.compose.material.Divider(
        modifier = Modifier
            .padding(start = 16.dp),
        color = colorResource(R.color.statistics_divider),
        thickness = .5.dp
    )
}


@Composable
private fun StatisticRow(label: String, value: () -> TextResource) {
    // Row height is capped at 56dp with 13dp of vertical padding, and the label's weight makes it
    // take the remaining width, pushing the value to the end.
    Row(
        modifier = Modifier
            .heightIn(max = 56.dp)
            .padding(
                horizontal = 16.dp,
                vertical = 13.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = label,
            color = colorResource(R.color.statistics_text),
            style = AppTheme.typography.body.withDefaults(),
        )
        // The value lambda is invoked here, and asString resolves the result to a string.
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = asString(value()),
            color = colorResource(R.color.statistics_value),
            style = AppTheme.typography.body.withDefaults(),
        )
    }
}


/**
 * Returns statistics with all four fields set to fixed text, so every row and all three dividers
 * are drawn.
 */
internal fun sampleStatistics(): MarketStatistics {
    return MarketStatistics(
        marketCap = "\$780.42B".toTextResource(),
        price = "\$4 891.70".toTextResource(),
        high24h = "\$4 252.70".toTextResource(),
        volume24h = "\$25.63B".toTextResource(),
    )
}
