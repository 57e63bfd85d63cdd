/*
 * Renders a coin chart info row, with the price and percent change stacked on the left and an icon
 * button on the right that opens alerts. The whole period state arrives as a lambda, and each
 * field is read inside the child that shows it, so a change reaches only the composables that read
 * that field. When showAlertsTooltip is set, the button's tooltip opens half a second after
 * composition and the caller is then notified. TooltipContent supplies the popup's body.
 */
package com.jalveno.app.widget.coinchart.ui.compose.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.tooltip.TooltipPopup
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.painterResource
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonHeight
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.widget.coinchart.R
import kotlinx.coroutines.delay
import theme.AppTheme

@Composable
internal fun Period(
    periodState: () -> InfoState.Period,
    modifier: Modifier = Modifier,
    onTooltipHidden: () -> Unit,
    onOpenAlerts: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With fill set to false, the column gets at most the width left once the button is
        // measured, so the button keeps its size and the column never claims more than that
        // leftover space.
        Column(
            modifier = Modifier.weight(1f, false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Price { periodState().price }

            PriceChangePercent(
                state = { periodState().priceChangePercentState },
                modifier = Modifier
                    .padding(top = 2.dp),
            )
        }
        // The anchor modifier goes on the button. The toggle is called only from the launched
        // effect below, so the tooltip opens here only when the state asks for it.
        TooltipPopup(
            content = { anchorModifier, toggleTooltip ->
                if (periodState().showAlertsTooltip) {
                    // Show the tooltip shortly after the button appears
                    LaunchedEffect(key1 = Unit) {
                        // Keyed on Unit, the effect runs once for each stretch in which the flag
                        // stays true. If the flag drops or the row leaves composition during this
                        // delay, the coroutine is cancelled and neither call below runs.
                        delay(500)
                        toggleTooltip()
                        // The caller is told only after the popup has been asked to show.
                        onTooltipHidden()
                    }
                }
                ContentButtonCustom(
                    contentPadding = PaddingValues(8.dp),
                    modifier = anchorModifier.padding(start = 16.dp),
                    height = ButtonHeight.Preferred(40.dp),
                    backgroundColor = colorResource(R.color.b),
                    contentColor = colorResource(R.color.c),
                    onClick = onOpenAlerts,
                ) {
                    Icon(painterResource(R.drawable.f), Modifier.size(24.dp), tint = colorResource(R.color.c))
                }
            },
            tooltip = {
                TooltipContent()
            }
        )
    }
}

@Composable
private fun Price(text: () -> TextResource?) {
    val priceText = text()
    // A null text renders nothing, so no empty text line sits above the percent change.
    if (priceText != null) {
        Text(
            text = asString(priceText),
            color = colorResource(id = R.color.g),
            style = AppTheme.typography.body
        )
    }
}

@Composable
private fun TooltipContent() {
    Column(
        modifier = Modifier.padding(
            horizontal = 12.dp,
            vertical = 14.dp,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.i),
            color = colorResource(id = R.color.a),
            style = AppTheme.typography.caption
        )
        sizedSpacer(8.dp)
        Text(
            text = stringResource(R.string.a),
            color = colorResource(id = R.color.q),
            style = AppTheme.typography.caption
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TooltipPreview() {
    TooltipContent()
}

/**
 * Sample state for previews, with showAlertsTooltip false so the launched effect never starts and
 * no popup appears.
 */
internal fun createSamplePeriod(): InfoState.Period = InfoState.Period(
    price = "$45 464.95".toTextResource(),
    priceBase = "1.00 BTC".toTextResource(),
    priceChangeState = PriceChangeState(
        string = "$1 311.7", textColorId = R.color.e
    ),
    priceChangePercentState = previewPriceChangePercent(),
    showAlertsTooltip = false,
)
