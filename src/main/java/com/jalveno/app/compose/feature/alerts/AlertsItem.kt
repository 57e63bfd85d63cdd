/*
 * Draws one alert as a clickable rounded card, with a coin icon and movement marker on the left, a
 * column of header price, condition text and repeat badge, and a switch on the right. Every value
 * shown is read from an AlertsItemState. A tap on the card calls onClickListener, and a switch
 * toggle passes the new value to onCheckedChanged. The function keeps no state of its own, so the
 * switch shows state.isChecked and changes only when the caller supplies a new state.
 */
package com.jalveno.app.compose.feature.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleButton
import com.jalveno.app.compose.ui_kit.switches.Switch
import theme.AppTheme

@Composable
internal fun AlertsItem(
    state: AlertsItemState,
    onClickListener: () -> Unit,
    onCheckedChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The clip and the border share this one shape, so the filled background and the outline get
    // the same 8dp corners.
    val roundedShape = RoundedCornerShape(8.dp)

    // Modifier order matters here: the caller's modifier comes first, then clip, so the background
    // fill is cut to the rounded shape, and the border is drawn last along that same outline.
    SimpleButton(
        modifier = modifier
            .clip(roundedShape)
            .background(color = colorResource(R.color.b))
            .border(1.dp, colorResource(R.color.d), roundedShape),
        onClick = onClickListener,
    ) {
        // The minimum height is set before the padding, so 96dp includes the padding on both
        // sides: 96 - 2×16 leaves a content area at least 64dp tall.
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 96.dp)
                .padding(16.dp)
        ) {
            // With weight(1f), this row takes only the width left after the switch is measured, so
            // long text is squeezed instead of pushing the switch out of the card.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
            ) {
                AlertsCoinWithMovement(
                    coinIconUrl = state.coinIconUrl.orEmpty(),
                    movements = when (state.movements) {
                        AlertsItemState.Movements.BOTH -> {
                            AlertsCoinMovements.BOTH
                        }

                        AlertsItemState.Movements.DOWN -> {
                            AlertsCoinMovements.DOWN
                        }

                        AlertsItemState.Movements.UP -> {
                            AlertsCoinMovements.UP
                        }
                    },
                    imageSize = 32.dp,
                    boxSize = 18.dp,
                    offset = 4.dp
                )

                sizedSpacer(width = 8.dp)

                Column {
                    // The TextResource header is resolved with asString during composition. The
                    // network name and colour strings are passed through unchanged, including
                    // nulls.
                    AlertsPriceRow(
                        state = AlertsPriceRowState(
                            text = asString(state.headerText),
                            price = state.headerPrice,
                            coinNetwork = state.coinNetwork,
                            primaryColorNetwork = state.primaryNetworkColor,
                            secondaryColorNetwork = state.secondaryNetworkColor,
                        ),
                        textStyle = AppTheme.typography.subtitle
                    )
                    sizedSpacer(height = 5.dp)
                    // With maxLines = 1, a long condition text is cut to one line instead of
                    // making the card taller.
                    Text(
                        text = asString(state.conditionText),
                        color = colorResource(R.color.i),
                        maxLines = 1,
                        style = AppTheme.typography.caption
                    )

                    sizedSpacer(height = 8.dp)
                    AlertsRepeatBadge(text = asString(state.repeatBadgeText))
                }
            }

            // The switch sits outside the weighted row, so it keeps its own width and is centred
            // vertically against the content.
            Switch(
                checked = state.isChecked,
                onCheckedChange = onCheckedChanged,
                modifier = Modifier.align(Alignment.CenterVertically),
            )
        }
    }
}
