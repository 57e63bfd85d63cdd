/*
 * Lays out the data state of the target-price alert screen as a horizontally padded, centered
 * column. It shows a price input, the current price at full width and a disclaimer row, separated
 * by fixed 20dp gaps. Edits in the price field are passed to the callbacks, while the values shown
 * come from the data state.
 */
package com.jalveno.app.ui.feature.alertstarget.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.feature.alerts.AlertsCurrentPrice
import com.jalveno.app.compose.feature.alerts.AlertsPriceTextField
import com.jalveno.app.compose.ui_kit.Spacer
import com.jalveno.app.ui.feature.alertstarget.ui.ContentViewState
import com.jalveno.app.ui.feature.alertstarget.ui.TargetAlertCallbacks
import theme.AppTheme

@Composable
fun AlertsTargetData(data: ContentViewState.Data, callbacks: TargetAlertCallbacks, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(20.dp)
        // The field's content is read from data.priceTextFieldState, and each edit goes to
        // callbacks.onValueChange.
        AlertsPriceTextField(data.priceTextFieldState, callbacks::onValueChange)
        Spacer(20.dp)
        AlertsCurrentPrice(data.currentPriceState, Modifier.fillMaxWidth())
        Spacer(20.dp)
        Disclaimer()
    }
}

@Composable
private fun Disclaimer() {
    Row(modifier = Modifier.fillMaxWidth()) {
        Image(painterResource(R.drawable.H), Modifier.size(16.dp))
        Spacer(width = 8.dp)
        val disclaimerText = stringResource(R.string.b0)
        val highlightedText = stringResource(R.string.c0)
        // Bold leading part, followed by the rest of the disclaimer
        val annotatedText = remember {
            buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(highlightedText)
                }
                // The prefix is removed only when the disclaimer starts with it. For example, a
                // disclaimer "Note: prices vary" with the highlight "Note:" gives a bold "Note:"
                // followed by " prices vary". Without a match, the whole disclaimer follows the
                // bold part.
                append(disclaimerText.removePrefix(highlightedText))
            }
        }
        Text(
            annotatedText,
            color = colorResource(R.color.i),
            style = AppTheme.typography.caption
        )
    }
}
