/*
 * Draws one BuyProgressInfoViewState as a scrollable screen: the image, then a width-capped
 * bordered card with the optional title, the stepped progress bar, a divider and one row per step.
 * Everything shown comes from the state passed in, and the only thing kept here is the scroll
 * position, so any change to the content has to arrive as a new state from the caller.
 */
package com.jalveno.app.widget.buy.progressinfo.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jalveno.app.base.resources.text
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.feature.exchange.ExchangeProgressStep
import com.jalveno.app.compose.feature.exchange.SteppedProgressBarCompose
import com.jalveno.app.widget.buy.progressinfo.R
import com.jalveno.app.widget.buy.progressinfo.ui.BuyProgressInfoViewState

import theme.AppTheme

/**
 * Layout: the image on top, then a bordered card holding an optional title, the progress bar, a
 * divider and the step rows.
 */
@Composable
internal fun BuyProgressInfo(
    state: BuyProgressInfoViewState,
    modifier: Modifier = Modifier
) {
    // The scroll is on the outer column, so the image and the card scroll together when the
    // content is taller than the space given.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image size is taken from the state rather than from the drawable, so the state has
        // to give both a width and a height.
        Image(
            painterResource(state.imageState.resourceId),
            Modifier
                .width(state.imageState.width)
                .height(state.imageState.height),
        )
        // The 512dp cap keeps the card from stretching on wide screens. The padding comes after
        // the border in the chain, so the space is inside the border line.
        Column(
            modifier = Modifier
                .widthIn(max = 512.dp)
                .border(1.dp, colorResource(R.color.buy_progress_info_border), RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp, vertical = 24.dp),
        ) {
            // The title appears only when it is non-null; otherwise the progress bar is the first
            // item in the card.
            state.title?.let {
                Text(
                    modifier = Modifier.padding(bottom = 12.dp),
                    text = it.text,
                    color = colorResource(R.color.buy_progress_info_text),
                    style = AppTheme.typography.body,
                )
            }
            SteppedProgressBarCompose(
                modifier = Modifier.fillMaxWidth(),
                state = state.progressBarState
            )
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 16.dp),
                color = colorResource(R.color.buy_progress_info_border)
            )
            // Wrapping each row in key(step.id) ties its composition to the id, not to its
            // position, so reordering or removing steps keeps each row matched to its own step.
            // Only rows after the first get a top gap, so three steps get gaps of 0, 8 and 8dp,
            // and the divider's padding alone spaces the first row.
            state.steps.forEachIndexed { index, step ->
                key(step.id) {
                    ExchangeProgressStep(
                        modifier = Modifier
                            .padding(top = if (index > 0) 8.dp else 0.dp)
                            .fillMaxWidth(),
                        state = step
                    )
                }
            }
        }
    }
}
