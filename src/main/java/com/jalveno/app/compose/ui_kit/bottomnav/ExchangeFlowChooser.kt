/*
 * Shows a full-width panel of flow choices that slides in from below when the state is Opened and
 * slides out when Closed. The slide is an animated vertical pixel offset derived from the
 * container's maximum height and applied at placement time. A buy row and its divider appear only
 * when the Opened state reports isDrareRaAvailable, while the deposit and exchange rows are always
 * present. Each row is a FlowChoiceButton, and its padding is set so the top row gets 24 dp above
 * it and the last row gets 24 dp plus offset below.
 */
package com.jalveno.app.compose.ui_kit.bottomnav

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import kotlin.math.roundToInt
import theme.AppTheme

@Composable
fun ExchangeFlowChooser(
    state: ExchangeFlowChooserState,
    offset: Dp,
    modifier: Modifier = Modifier,
    onExchange: () -> Unit,
    onDeposit: () -> Unit,
    onBuy: () -> Unit
) {
    // The safe cast makes this false for Closed, so the buy row leaves the column as soon as the
    // state switches to Closed, while the slide-out is still running.
    val isDrareRaAvailable = (state as? ExchangeFlowChooserState.Opened)?.isDrareRaAvailable ?: false
    BoxWithConstraints(modifier = modifier) {
        // When closed, the chooser is pushed down by the full available height
        val visibilityOffset by animateFloatAsState(
            targetValue = when (state) {
                is ExchangeFlowChooserState.Opened -> 0f
                is ExchangeFlowChooserState.Closed -> constraints.maxHeight.toFloat()
            },
            animationSpec = tween(),
            label = "Exchange flow chooser visibility animation"
        )
        // The lambda form of offset reads the animated value during placement, so each frame moves
        // the column without recomposing its rows. For example, with maxHeight 900 px the closed
        // target places the column's top 900 px down. The offset comes before background so the
        // fill moves with the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .offset { IntOffset(0, visibilityOffset.roundToInt()) }
                .background(AppTheme.colors.background)
        ) {
            // Only when the buy flow is available does the column gain the buy row and a divider
            // separating it from deposit.
            if (isDrareRaAvailable) {
                FlowChoiceButton(
                    iconRes = R.drawable.ic_flow_buy,
                    titleRes = R.string.flow_buy_title,
                    subtitleRes = R.string.flow_buy_description,
                    contentPadding = PaddingValues(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onBuy
                )
                Divider(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = colorResource(R.color.surface_secondary)
                )
            }
            // Top padding depends on whether a row sits above. It is 24 dp when deposit is first
            // and 16 dp when it follows the buy row's divider.
            FlowChoiceButton(
                iconRes = R.drawable.ic_flow_deposit,
                titleRes = R.string.flow_deposit_title,
                subtitleRes = R.string.flow_deposit_description,
                contentPadding = PaddingValues(
                    start = 24.dp,
                    top = if (isDrareRaAvailable) 16.dp else 24.dp,
                    end = 24.dp,
                    bottom = 16.dp
                ),
                modifier = Modifier.fillMaxWidth(),
                onClick = onDeposit
            )
            Divider(
                modifier = Modifier.padding(horizontal = 24.dp),
                color = colorResource(R.color.surface_secondary)
            )
            // The bottom padding grows by the caller's offset; for example, an offset of 56 dp
            // gives 80 dp below the exchange row.
            FlowChoiceButton(
                iconRes = R.drawable.ic_flow_exchange,
                titleRes = R.string.flow_exchange_title,
                subtitleRes = R.string.flow_exchange_description,
                contentPadding = PaddingValues(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp + offset),
                modifier = Modifier.fillMaxWidth(),
                onClick = onExchange
            )
        }
    }
}

/**
 * Lays out one choice row: a 24 dp icon and, 10 dp to its right, a title over a subtitle 5 dp
 * below it, top-aligned on the secondary surface color. Padding comes from the caller so each row
 * can differ.
 */
@Composable
private fun FlowChoiceButton(
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    ContentButtonCustom(
        contentPadding = contentPadding,
        modifier = modifier,
        backgroundColor = colorResource(R.color.surface_secondary),
        verticalAlignment = Alignment.Top,
        onClick = onClick,
        content = {
            Icon(
                painter = painterResource(iconRes),
                modifier = Modifier.size(24.dp),
                tint = colorResource(R.color.text_primary),
            )
            Column(
                modifier = Modifier.padding(start = 10.dp)
            ) {
                Text(
                    text = stringResource(titleRes),
                    color = colorResource(R.color.text_primary),
                    style = AppTheme.typography.title
                )
                Text(
                    text = stringResource(subtitleRes),
                    modifier = Modifier.padding(top = 5.dp),
                    color = colorResource(R.color.text_secondary),
                    style = AppTheme.typography.subtitle
                )
            }
        }
    )
}
