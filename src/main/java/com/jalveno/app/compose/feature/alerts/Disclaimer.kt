package com.jalveno.app.compose.feature.alerts

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.sizedSpacer
import theme.AppTheme

@Composable
internal fun Disclaimer() {
    Row(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Image(
            painterResource(R.drawable.ic_alerts_disclaimer),
            modifier = Modifier.size(16.dp),
        )
        sizedSpacer(width = 8.dp)
        val entire = stringResource(R.string.alerts_disclaimer)
        val disclaimer = stringResource(R.string.alerts_disclaimer_highlight)
        // remember has no keys, so the text is built once and later changes to entire or
        // disclaimer are not picked up while this stays composed.
        val text: AnnotatedString = remember {
            buildAnnotatedString {
                // The full text comes first without its highlighted ending, then the highlight in
                // medium weight. removeSuffix strips the highlight only from the end: for entire
                // "ab" and highlight "b", this shows "a" then bold "b". Otherwise entire is shown
                // whole, followed by the highlight.
                append(
                    entire.removeSuffix(disclaimer)
                )
                withStyle(
                    SpanStyle(
                        fontWeight = FontWeight.Medium,
                    )
                ) {
                    append(disclaimer)
                }
            }
        }
        Text(
            text = text,
            style = AppTheme.typography.body,
            color = colorResource(R.color.alerts_disclaimer_text),
        )
    }
}
