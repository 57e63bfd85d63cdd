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
import com.jalveno.app.base.resources.asComposeString
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleContentButton
import com.jalveno.app.compose.ui_kit.switches.Switch
import app.theme.ThemeAccessors

@Composable
internal fun AlertsItem(
    state: AlertsItemState,
    onClickListener: () -> Unit,
    onCheckedChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // One shape is shared by clip and border so the background and the outline follow the same 8dp
    // corners.
    val roundedShape = RoundedCornerShape(8.dp)

    // Clip comes before background so the fill stops at the rounded corners instead of showing
    // square ones under the border.
    SimpleContentButton(
        modifier = modifier
            .clip(roundedShape)
            .background(color = colorResource(R.color.b))
            .border(1.dp, colorResource(R.color.d), roundedShape),
        onClick = onClickListener,
    ) { contentModifier ->
        Row(
            modifier = contentModifier
                .defaultMinSize(minHeight = 96.dp)
                .padding(16.dp)
        ) {
            // weight(1f) gives this block all width left over after the Switch, so long texts
            // shrink here and never push the Switch off the row.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
            ) {
                alertsCoinWithMovement(
                    coinIcon = state.coinIconUrl,
                    alertsMovements = when (state.movements) {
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
                    coinIconSize = 32.dp,
                    movementImageSize = 18.dp,
                    coinIconEndPadding = 4.dp
                )

                // The 4dp icon end padding plus this 8dp spacer make 12dp, the gap the skeleton
                // uses.
                sizedSpacer(width = 8.dp)

                Column {
                    AlertsPriceRow(
                        state = AlertsPriceRowState(
                            text = state.headerText.asComposeString(),
                            price = state.headerPrice,
                            coinNetwork = state.coinNetwork,
                            primaryColorNetwork = state.primaryNetworkColor,
                            secondaryColorNetwork = state.secondaryNetworkColor,
                        ),
                        textStyle = ThemeAccessors.typography.subtitle
                    )
                    sizedSpacer(height = 5.dp)
                    // Kept to one line so the row height stays near the 96dp minimum.
                    Text(
                        text = state.conditionText.asComposeString(),
                        color = colorResource(R.color.i),
                        maxLines = 1,
                        style = ThemeAccessors.typography.caption
                    )

                    sizedSpacer(height = 8.dp)
                    AlertsRepeatBadge(text = state.repeatBadgeText.asComposeString())
                }
            }

            // The Switch reports through its own callback, separate from the row's onClick.
            Switch(
                checked = state.isChecked,
                onCheckedChanged = onCheckedChanged,
                modifier = Modifier.align(Alignment.CenterVertically),
            )
        }
    }
}
