/*
 * Renders one row of a coin list: a logo with an optional watchlist mark, the coin name, network
 * badge and full name, a small price chart, and the price with its change. The public CoinItem
 * wraps CoinItemContent in a clickable button and adds a divider below it. CoinItemContent
 * switches on state.priceData: content states show the chart and price through priceState(),
 * EmptyLoading shows skeleton boxes, and Error and Empty show fixed strings. The skeleton modifier
 * is read once in CoinItem and passed down, so only the loading placeholders use it.
 */
package com.jalveno.app.compose.feature.explore.coins

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.lcen.LcenViewState
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.images.GlideImage
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.badges.NetworkTypeBadge
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonHeight
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import theme.AnimationsLocal
import theme.AppTheme
import theme.toTextStyle

@Composable
internal fun CoinItem(
    state: CoinItemState,
    modifier: Modifier = Modifier,
    onItemClick: (ticker: String) -> Unit,
) {
    // Read once here and passed down as CoinItemContent's modifier, where only the EmptyLoading
    // placeholder boxes apply it.
    val skeletonModifier = AnimationsLocal.current.skeletonModifier()
    Column(
        modifier = Modifier
            .background(colorResource(R.color.a)),
    ) {
        // The caller's modifier goes to this button, not to the outer Column, so it affects only
        // the clickable area. A click reports state.ticker.
        ContentButtonCustom(
            contentPadding = PaddingValues(16.dp),
            modifier = modifier,
            height = ButtonHeight.Preferred(80.dp),
            backgroundColor = colorResource(R.color.a),
            contentColor = colorResource(id = R.color.d),
            onClick = {
                onItemClick(state.ticker)
            },
            content = {
                CoinItemContent(state, skeletonModifier)
            }
        )
        // The 48dp start inset is 16dp button padding plus the 28dp icon box plus the 4dp name
        // padding, so the divider starts under the name column rather than under the logo.
        Divider(
            modifier = Modifier
                .padding(
                    start = 48.dp,
                    end = 16.dp,
                ),
            color = colorResource(id = R.color.o),
            thickness = 1.dp
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun RowScope.CoinItemContent(
    state: CoinItemState,
    modifier: Modifier
) {
    // A fixed 28x27dp box leaves room for the watchlist mark to overlap the 24dp logo's
    // lower-right edge.
    Box(
        modifier = Modifier
            .padding(
                top = 4.dp,
            )
            .width(28.dp)
            .height(27.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // errorResId supplies a drawable when the logo at iconUrl cannot be loaded.
        GlideImage(
            url = state.iconUrl,
            modifier = Modifier
                .align(Alignment.TopStart)
                .size(24.dp)
                .clip(CircleShape),
            errorResId = R.drawable.z
        )
        if (state.isInWatchlist) {
            // In the chain background, padding and then size(8dp), the glyph is 8dp and the
            // padding adds 2dp on each side, so a 12dp circle sits at the box's bottom-end corner.
            Icon(
                painter = painterResource(id = R.drawable.O1),
                modifier = Modifier
                    .background(colorResource(id = R.color.a), CircleShape)
                    .padding(2.dp)
                    .align(Alignment.BottomEnd)
                    .size(8.dp),
                tint = colorResource(id = R.color.v)
            )
        }
    }
    // After the fixed icon box, the weights 0.37, 0.3 and 0.33 add up to 1, so the rest of the
    // row's width is split 37:30:33 between name, chart and price.
    Column(
        modifier = Modifier
            .padding(start = 4.dp)
            .weight(0.37f),
    ) {
        // With maxLines = 2, a name and badge that are too wide for one line wrap onto a second
        // line, and items past two lines are not shown.
        FlowRow(
            verticalArrangement = Arrangement.Center,
            maxLines = 2,
        ) {
            CoinNameRow(state)
        }
        Text(
            text = state.fullName,
            color = colorResource(id = R.color.g),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.caption.toTextStyle(),
        )
    }
    when (state.priceData) {
        is LcenViewState.ContentLoading,
        is LcenViewState.Content -> {
            // The chart state is passed as a lambda, so priceState() and its cast run only when
            // the chart reads it, and only in these two branches.
            CoinSmallChart(
                modifier = Modifier
                    .padding(start = 16.dp, top = 4.dp, bottom = 4.dp)
                    .weight(0.3f)
                    .fillMaxSize(),
                state = { state.priceState().chartState },
                strokeWidth = 2.dp,
            )
        }
        // Without chart data an empty box keeps the chart's space
        is LcenViewState.Error,
        is LcenViewState.Empty -> {
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 4.dp, bottom = 4.dp)
                    .weight(0.3f)
                    .fillMaxSize()
            )
        }
        is LcenViewState.EmptyLoading -> {
            // While loading with no data, the chart slot also keeps its weight and padding but
            // draws nothing, so the row layout stays the same.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 4.dp, bottom = 4.dp)
                    .weight(0.3f)
                    .fillMaxSize()
            )
        }
    }
    when (state.priceData) {
        is LcenViewState.ContentLoading,
        is LcenViewState.Content -> {
            // This is safe only in the content branches, because priceState() casts the resolved
            // value to CoinPriceState.
            val priceState = state.priceState()
            Column(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(0.33f),
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = asString(priceState.price),
                    color = colorResource(id = R.color.i),
                    maxLines = 1,
                    style = AppTheme.typography.body.toTextStyle(),
                )
                Text(
                    modifier = Modifier.padding(top = 3.dp),
                    text = priceState.priceChange.string,
                    color = colorResource(id = priceState.priceChange.colorId),
                    maxLines = 1,
                    style = AppTheme.typography.footnote.toTextStyle(),
                )
            }
        }
        is LcenViewState.EmptyLoading -> {
            Column(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(0.33f),
                horizontalAlignment = Alignment.End
            ) {
                // These two boxes (80dp and 50dp wide) stand in for the price and change texts and
                // use the skeleton modifier passed from CoinItem.
                Box(
                    modifier = modifier
                        .width(80.dp)
                        .height(20.dp)
                )
                sizedSpacer(height = 6.dp)
                Box(
                    modifier = modifier
                        .width(50.dp)
                        .height(20.dp)
                )
            }
        }
        is LcenViewState.Error,
        is LcenViewState.Empty -> {
            // Error and Empty share these fixed strings in place of a price, so this column keeps
            // the same alignment and styles as the price column.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(0.33f),
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = stringResource(id = R.string.U1),
                    color = colorResource(id = R.color.i),
                    maxLines = 1,
                    style = AppTheme.typography.body.toTextStyle(),
                )
                Text(
                    modifier = Modifier.padding(top = 3.dp),
                    text = stringResource(id = R.string.V1),
                    color = colorResource(id = R.color.d),
                    maxLines = 1,
                    style = AppTheme.typography.footnote.toTextStyle(),
                )
            }
        }
    }
}

@Composable
private fun RowScope.CoinNameRow(
    state: CoinItemState
) {
    Text(
        modifier = Modifier
            .padding(end = 4.dp),
        text = state.coin,
        color = colorResource(id = R.color.i),
        style = AppTheme.typography.subtitle.toTextStyle(),
    )
    // The badge appears only when network is non-null, and it takes its colours from the state.
    state.network?.let {
        NetworkTypeBadge(
            name = it,
            primaryColor = state.primaryColorNetwork,
            secondaryColor = state.secondaryColorNetwork
        )
    }
}

/**
 * resolveValue() is cast without a check, so the caller must make sure priceData is a content
 * state, as the when branches above do.
 */
private fun CoinItemState.priceState(): CoinPriceState {
    return this.priceData.resolveValue() as CoinPriceState
}
