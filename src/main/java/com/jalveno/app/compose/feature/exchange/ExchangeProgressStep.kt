/*
 * Draws one step of an exchange progress list as a rounded, padded row: a small circular icon
 * picked from the step's passing state, then a title over a caption. The same passing state also
 * picks the two text colors, so a step's look comes wholly from its ExchangeProgressStepState.
 * Each private icon helper only fixes a drawable, a tint and a circle color and hands them to
 * StepIcon, which does the sizing, clipping and inner padding.
 */
package com.jalveno.app.compose.feature.exchange

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTheme
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon

@Composable
fun ExchangeProgressStep(
        state: ExchangeProgressStepState,
        modifier: Modifier = Modifier,
) {
    // background comes before padding in the chain, so the 8dp rounded fill covers the 16dp
    // padding as well as the content.
    Row(
            modifier = modifier
                    .background(colorResource(R.color.c), RoundedCornerShape(8.dp))
                    .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
    ) {
        // Binding the subject lets the Future branch read stepNumber after the smart cast.
        when (val passingState = state.passingState) {
            is StepPassingState.Current -> RightArrowIcon()
            is StepPassingState.Future -> {
                // Only the second and third steps have a numbered icon
                when (passingState.stepNumber) {
                    // Any other number, such as 1 or 4, matches no branch, so that step shows no
                    // icon and its text starts right after the row's padding plus the column's
                    // 8dp.
                    2 -> TwoIcon()
                    3 -> ThreeIcon()
                }
            }

            is StepPassingState.Passed -> CheckMarkIcon()
        }
        Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {
            // Current and Future steps share their colors, while a Passed step sets both title and
            // caption to color g, so the two lines match.
            val titleColor = when (state.passingState) {
                is StepPassingState.Current,
                is StepPassingState.Future -> colorResource(R.color.i)

                is StepPassingState.Passed -> colorResource(R.color.g)
            }
            val textColor = when (state.passingState) {
                is StepPassingState.Current,
                is StepPassingState.Future -> colorResource(R.color.h)

                is StepPassingState.Passed -> colorResource(R.color.g)
            }
            Text(
                    text = asString(state.title),
                    color = titleColor,
                    style = AppTheme.typography.title
            )
            Text(
                    text = asString(state.text),
                    modifier = Modifier.padding(top = 5.dp),
                    color = textColor,
                    style = AppTheme.typography.caption
            )
        }
    }
}

@Composable
private fun CheckMarkIcon(modifier: Modifier = Modifier) =
    StepIcon(R.drawable.s, colorResource(R.color.m), colorResource(R.color.q), modifier)

@Composable
private fun RightArrowIcon(modifier: Modifier = Modifier) =
    StepIcon(R.drawable.i, Color.White, colorResource(R.color.F), modifier)

@Composable
private fun ThreeIcon(modifier: Modifier = Modifier) =
    StepIcon(R.drawable.b, colorResource(R.color.i), colorResource(R.color.d), modifier, 0.dp)

@Composable
private fun TwoIcon(modifier: Modifier = Modifier) =
    StepIcon(R.drawable.a, colorResource(R.color.i), colorResource(R.color.d), modifier, 0.dp)

/**
 * clip comes before background so the fill is a 24dp circle, and padding comes last so it only
 * insets the drawable. The default 4dp leaves 16dp for the glyph, while the numbered icons pass
 * 0dp so theirs fills the circle.
 */
@Composable
private fun StepIcon(
        @DrawableRes iconRes: Int,
        tint: Color,
        backgroundColor: Color,
        modifier: Modifier = Modifier,
        padding: Dp = 4.dp,
) {
    Icon(
            painter = painterResource(iconRes),
            modifier = modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(backgroundColor)
                    .padding(padding),
            tint = tint,
    )
}
