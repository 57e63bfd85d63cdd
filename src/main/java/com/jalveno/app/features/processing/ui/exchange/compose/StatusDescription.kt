/*
 * Renders one status row: an icon on the left, with a title and description stacked to its right.
 * All five colors switch between green active shades and gray inactive shades over one second
 * whenever state.isActive changes. The icon area crossfades over 500ms when state.iconState
 * changes. An Active icon is an animation chosen by state.step, while Passed and Pending show the
 * static drawable from state.iconId inside a 40dp circle.
 */
package com.jalveno.app.features.processing.ui.exchange.compose

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.withDefaults
import theme.AppTheme
import com.jalveno.app.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.text.SpannableText

@Composable
fun StatusDescription(state: StatusDescriptionState, modifier: Modifier = Modifier) {
    // A single 1000ms spec is shared by all five color animations, so they shift together, for
    // example all finishing one second after isActive flips.
    val tween = tween<Color>(durationMillis = 1000)
    // animateColorAsState starts at its first target color and then animates from the current
    // color toward each new target.
    val backgroundColor by animateColorAsState(
        colorResource(if (state.isActive) R.color.green_100 else R.color.black_100),
        tween,
    )
    val iconColor by animateColorAsState(
        colorResource(if (state.isActive) R.color.green_900 else R.color.black_400),
        tween,
    )
    // linkColor is used only as the title's animatedColor, giving it a green 800 accent when
    // active.
    val linkColor by animateColorAsState(
        colorResource(if (state.isActive) R.color.green_800 else R.color.black_400),
        tween,
    )
    val titleColor by animateColorAsState(
        colorResource(if (state.isActive) R.color.black_900 else R.color.black_400),
        tween,
    )
    val descriptionColor by animateColorAsState(
        colorResource(if (state.isActive) R.color.black_500 else R.color.black_400),
        tween,
    )
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The crossfade is keyed on iconState alone, so a change of step with the same iconState
        // swaps the animation without a fade.
        Crossfade(targetState = state.iconState, animationSpec = tween(durationMillis = 500), label = "") { iconState ->
            when (iconState) {
                StatusIconState.Active -> {
                    when (state.step) {
                        ExchangeStep.Confirming -> AnimatedConfirming()
                        ExchangeStep.Exchanging -> AnimatedExchanging()
                        ExchangeStep.Sending -> AnimatedSending()
                    }
                }

                // Passed and Pending look the same here apart from iconId and the active colors.
                // backgroundColor and iconColor are used only in this branch.
                StatusIconState.Passed, StatusIconState.Pending -> {
                    Box(
                        modifier = Modifier
                            .background(backgroundColor, CircleShape)
                            .size(40.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            painter = painterResource(state.iconId),
                            tint = iconColor,
                        )
                    }
                }
            }
        }
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title takes titleColor as its base and linkColor as its animated color.
            SpannableText(
                text = state.title,
                style = AppTheme.typography.title.withDefaults(),
                color = titleColor,
                animatedColor = linkColor,
            )
            // The description passes descriptionColor for both color and animatedColor, so the two
            // stay the same.
            SpannableText(
                text = state.description,
                modifier = Modifier.padding(top = 4.dp),
                style = AppTheme.typography.caption.withDefaults(),
                color = descriptionColor,
                animatedColor = descriptionColor,
            )
        }
    }
}
