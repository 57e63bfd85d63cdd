/*
 * Draws one row of an exchange progress list: a round 24dp icon chosen from the step's passing
 * state, then a title and a text line. The passing state drives both the icon and the text colors.
 * A passed step gets a check mark, the current step an arrow, and a future step a numbered badge.
 * Every icon goes through StepIcon, which clips to a circle, fills the background and pads the
 * glyph. The row keeps no state and is rebuilt from the given state on each recomposition.
 */
package com.jalveno.app.widget.exchange.progressinfo.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.textResource
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.widget.exchange.progressinfo.R
import ll.c_2

@Composable
fun ExchangeProgressStep(
    state: ExchangeProgressStepState,
    modifier: Modifier = Modifier,
) =
    Row(
        modifier = modifier
            .background(colorResource(id = R.color.step_background), RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The when over the sealed interface picks the icon. Only future step numbers 2 and 3 have
        // a badge; for any other number no icon is drawn and the row starts with the text column.
        when (val passingState = state.passingState) {
            is StepPassingState.Current -> RightArrowIcon()
            is StepPassingState.Future ->
                when (passingState.stepNumber) {
                    2 -> TwoIcon()
                    3 -> ThreeIcon()
                }

            is StepPassingState.Passed -> CheckMarkIcon()
        }
        // The 8dp start padding separates the text from the icon, and it still applies when no
        // icon is drawn.
        Column(modifier = Modifier.padding(start = 8.dp)) {
            // Current and Future share the primary title color; only Passed switches, and it uses
            // the same passed color as the text below so a finished step reads as one tone.
            val passingStateTitleColor =
                colorResource(
                    id = when (state.passingState) {
                        is StepPassingState.Current,
                        is StepPassingState.Future -> R.color.step_primary

                        is StepPassingState.Passed -> R.color.step_passed
                    },
                )
            val passingStateTextColor =
                colorResource(
                    id = when (state.passingState) {
                        is StepPassingState.Current,
                        is StepPassingState.Future -> R.color.step_secondary

                        is StepPassingState.Passed -> R.color.step_passed
                    },
                )
            Text(
                text = textResource(state.title),
                color = passingStateTitleColor,
                style = c_2.b.i,
            )
            // Adds a 5dp gap under the title.
            Text(
                modifier = Modifier.padding(top = 5.dp),
                text = textResource(state.text),
                color = passingStateTextColor,
                style = c_2.b.o,
            )
        }
    }

/**
 * The order of the modifiers matters: clip comes before background so the fill is circular, and
 * padding comes after it so only the glyph shrinks. With the default 4dp the glyph gets 24 - 2·4 =
 * 16dp; the number badges pass 0dp and fill all 24dp.
 */
@Composable
private fun StepIcon(
    @DrawableRes iconRes: Int,
    tint: Color,
    background: Color,
    modifier: Modifier = Modifier,
    padding: Dp = 4.dp,
) =
    Icon(
        painterResource(id = iconRes),
        modifier
            .size(24.dp)
            .clip(CircleShape)
            .background(background)
            .padding(padding),
        tint,
    )

@Composable
private fun CheckMarkIcon(modifier: Modifier = Modifier) =
    StepIcon(
        iconRes = R.drawable.ic_check_mark,
        tint = colorResource(id = R.color.step_check_mark_tint),
        background = colorResource(id = R.color.step_check_mark_background),
        modifier = modifier,
    )

@Composable
private fun RightArrowIcon(modifier: Modifier = Modifier) =
    StepIcon(
        iconRes = R.drawable.ic_arrow_right,
        tint = Color.f,
        background = colorResource(id = R.color.step_arrow_background),
        modifier = modifier,
    )

/**
 * The number badges share the same tint, background and zero padding, and differ only in the
 * drawable.
 */
@Composable
private fun ThreeIcon(modifier: Modifier = Modifier) =
    StepIcon(
        iconRes = R.drawable.ic_three,
        tint = colorResource(id = R.color.step_primary),
        background = colorResource(id = R.color.step_number_background),
        modifier = modifier,
        padding = 0.dp,
    )

@Composable
private fun TwoIcon(modifier: Modifier = Modifier) =
    StepIcon(
        iconRes = R.drawable.ic_two,
        tint = colorResource(id = R.color.step_primary),
        background = colorResource(id = R.color.step_number_background),
        modifier = modifier,
        padding = 0.dp,
    )
