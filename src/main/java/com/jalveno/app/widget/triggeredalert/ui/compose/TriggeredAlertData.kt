/*
 * Renders the body of a triggered price alert as one vertical Compose column, built entirely from
 * a TriggeredAlertViewState.Data and three action callbacks. TriggeredAlertData stacks these parts
 * in order: the coin icon with its movement badge, an optional headline, the title, an optional
 * target price, a current-price card, the date rows from DatesBlock, a footnote with a bolded
 * fragment, and two buttons. Each button slot goes through getButtonsState, which turns a
 * ButtonType into a label and one of the callbacks. ButtonsBlock then draws only the slots that
 * have both. Nothing is stored here, so each recomposition rebuilds the layout from the data
 * passed in.
 */
package com.jalveno.app.widget.triggeredalert.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import com.jalveno.app.base.resources.asString
import theme.AppTheme
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.text.SearchDirection
import com.jalveno.app.compose.common.text.addStyle
import com.jalveno.app.compose.feature.alerts.AlertsCoinMovements
import com.jalveno.app.compose.feature.alerts.AlertsCurrentPriceState
import com.jalveno.app.compose.feature.alerts.AlertsCoinWithMovement
import com.jalveno.app.compose.feature.alerts.AlertsCurrentPrice
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.buttons.api.SecondaryButtonL
import com.jalveno.app.widget.triggeredalert.ui.TriggeredAlertViewState

@Composable
private fun ButtonsBlock(firstButtonText: String?, secondButtonText: String?, onFirstButtonClick: (()->Unit)?, onSecondButtonClick: (()-> Unit)?) {
    // Both buttons carry weight(1f). When both are shown they split the row width equally, minus
    // the 8dp gap. A lone button takes the full width, and with neither the row is empty.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A slot is drawn only when both its text and its handler are non-null. getButtonsState
        // sets the two together, so they are null or non-null as a pair.
        if(firstButtonText != null && onFirstButtonClick != null) {
            // The first slot always uses the secondary style and the second slot the primary
            // style, whichever action type was mapped into each.
            SecondaryButtonL(
                text = firstButtonText,
                onClick = onFirstButtonClick,
                modifier = Modifier.weight(1f)
            )
        }
        if (secondButtonText != null && onSecondButtonClick != null) {
            PrimaryButtonL(
                text = secondButtonText,
                onClick = onSecondButtonClick,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

@Composable
private fun DatesBlock(createdAt: String?, triggeredAt: String?) {
    // The leading 24dp gap is added only if at least one date row will follow. With both dates
    // null, the block adds no space at all.
    if(createdAt != null ||triggeredAt != null) {
        sizedSpacer(24.dp)
    }
    if (createdAt != null) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 13.dp, bottom = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(R.string.E),
                color = colorResource(R.color.h),
                style = AppTheme.typography.caption
            )
            Text(
                text = createdAt,
                color = colorResource(R.color.i),
                style = AppTheme.typography.caption
            )
        }
    }
    // The divider and the 7dp gap appear only when both rows are present. A single date row has
    // neither.
    if (createdAt != null && triggeredAt != null) {
        Divider(color = colorResource(R.color.d))
        sizedSpacer(7.dp)
    }
    // This row has the same layout as the one above: a label from a string resource on the left
    // and the date text on the right.
    if (triggeredAt != null) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 13.dp, bottom = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(R.string.J),
                color = colorResource(R.color.h),
                style = AppTheme.typography.caption
            )
            Text(
                text = triggeredAt,
                color = colorResource(R.color.i),
                style = AppTheme.typography.caption
            )
        }
    }
}

@Composable
fun TriggeredAlertData(
    data: TriggeredAlertViewState.Data,
    onBuyClick: () -> Unit,
    onSellClick: () -> Unit,
    onExchangeClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .background(colorResource(R.color.b))
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        sizedSpacer(40.dp)
        AlertsCoinWithMovement(
            coinIconUrl = data.coinIconUrl,
            movements = when (data.movement) {
                TriggeredAlertViewState.Data.Movement.UP -> AlertsCoinMovements.UP
                TriggeredAlertViewState.Data.Movement.DOWN -> AlertsCoinMovements.DOWN
            },
            imageSize = 42.dp,
            boxSize = 24.dp,
            offset = 6.dp
        )
        sizedSpacer(12.dp)
        if (data.headline != null) {
            Text(
                text = asString(data.headline),
                color = colorResource(R.color.i),
                style = AppTheme.typography.headline
            )
            sizedSpacer(12.dp)
        }
        Text(
            text = asString(data.title),
            color = colorResource(R.color.i),
            style = AppTheme.typography.title
        )
        sizedSpacer(12.dp)
        // The 12dp gap below the target price is added together with it. Combined with the
        // unconditional gap below, there are always 24dp before the current-price card, whether or
        // not a target price is shown.
        if (data.targetPrice != null) {
            Text(
                text = data.targetPrice,
                color = colorResource(R.color.i),
                style = AppTheme.typography.subtitle
            )
            sizedSpacer(12.dp)
        }
        // This gap is added on every path. Without a target price it joins the 12dp below the
        // title, again giving 24dp before the card.
        sizedSpacer(12.dp)
        // The icon URL is read from data itself, while the ticker, price and network fields come
        // from data.coinInfo.
        AlertsCurrentPrice(
            AlertsCurrentPriceState(
                coinIconUrl = data.coinIconUrl,
                ticker = data.coinInfo.ticker,
                price = data.coinInfo.price,
                coinNetwork = data.coinInfo.coinNetwork,
                primaryColorNetwork = data.coinInfo.primaryColorNetwork,
                secondaryColorNetwork = data.coinInfo.secondaryColorNetwork,
            ), modifier = Modifier.fillMaxWidth()
        )
        DatesBlock(
            createdAt = data.createdDate,
            triggeredAt = data.triggeredDate,
        )
        sizedSpacer(24.dp)
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Image(
                modifier = Modifier.size(16.dp),
                painter = painterResource(R.drawable.T)
            )
            sizedSpacer(width = 8.dp)
            val fullText = stringResource(R.string.i0)
            val linkText = stringResource(id = R.string.j0)
            // fullText is shown unchanged, and addStyle bolds the part matching linkText,
            // searching from the start of the string.
            val annotatedString = buildAnnotatedString {
                append(fullText)
                addStyle(fullText, linkText, SpanStyle(fontWeight = FontWeight.Bold), SearchDirection.StartToEnd)
            }
            Text(
                text = annotatedString,
                color = colorResource(id = R.color.i),
                style = AppTheme.typography.footnote
            )
        }
        sizedSpacer(24.dp)
        // Each slot is resolved separately against the same three callbacks. If both slots carry
        // the same type, both buttons trigger the same action.
        val (text1, click1) = getButtonsState(data.firstButtonType, onSellClick, onBuyClick, onExchangeClick)
        val (text2, click2) = getButtonsState(data.secondButtonType, onSellClick, onBuyClick, onExchangeClick)
        ButtonsBlock(
            firstButtonText = text1,
            secondButtonText = text2,
            onFirstButtonClick = click1,
            onSecondButtonClick = click2
        )
        sizedSpacer(16.dp)
    }
}

// Maps a button type to its label and click handler; Nothing yields no button.
@Composable
private fun getButtonsState(
    buttonType: TriggeredAlertViewState.Data.ButtonType,
    onSellClick: () -> Unit,
    onBuyClick: () -> Unit,
    onExchangeClick: () -> Unit,
): Pair<String?, ((() -> Unit)?)> {
    // Both values are declared without initializers. The when assigns each exactly once in every
    // branch, and the compiler enforces this.
    val text: String?
    val click: (() -> Unit)?
    when (buttonType) {
        TriggeredAlertViewState.Data.ButtonType.Sell -> {
            // stringResource is a composable read, which is why this mapping function must itself
            // be @Composable and be called during composition.
            text = stringResource(id = R.string.t)
            click = onSellClick
        }

        TriggeredAlertViewState.Data.ButtonType.Buy -> {
            text = stringResource(id = R.string.b)
            click = onBuyClick
        }

        TriggeredAlertViewState.Data.ButtonType.Exchange -> {
            text = stringResource(id = R.string.j)
            click = onExchangeClick
        }

        // Leaving both values null makes ButtonsBlock skip this slot entirely.
        TriggeredAlertViewState.Data.ButtonType.Nothing -> {
            text = null
            click = null
        }
    }
    return text to click
}
