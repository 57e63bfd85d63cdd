/*
 * Lays out a full-width notification with a fixed 96.dp icon, a required title and body text, and
 * up to two stacked buttons. Fixed spacers set the gaps between them, and no paddings object is
 * used. Colors and typography come straight from AppTheme, without withDefaults.
 */
package com.jalveno.app.compose.ui_kit.alerts

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppTheme
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonNewL
import com.jalveno.app.compose.ui_kit.buttons.api.TextButtonL

@Composable
fun ActionNotificationNew(
    @DrawableRes iconRes: Int,
    title: String,
    text: String,
    modifier: Modifier = Modifier,
    primaryButtonText: String? = null,
    primaryAction: (() -> Unit)? = null,
    secondaryButtonText: String? = null,
    secondaryAction: (() -> Unit)? = null,
) {
    // The column fills the available width, minus a 35.5.dp inset on both sides.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 35.5.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Image(
            painter = painterResource(id = iconRes),
            modifier = Modifier
                .size(96.dp),
        )
        sizedSpacer(24.dp)
        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.h6,
        )
        sizedSpacer(8.dp)
        Text(
            text = text,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body1,
        )
        // This 24.dp gap is added even when neither button is shown, so it still leaves space at
        // the bottom.
        sizedSpacer(24.dp)
        // Only the text decides whether each button appears. If its action is null, the safe call
        // makes a tap do nothing.
        if (primaryButtonText != null) {
            PrimaryButtonNewL(
                text = primaryButtonText,
                onClick = { primaryAction?.invoke() }
            )
        }
        if (secondaryButtonText != null) {
            // The 12.dp gap is placed only before the secondary button, so a secondary button
            // shown alone sits 36.dp below the text.
            sizedSpacer(12.dp)
            TextButtonL(
                text = secondaryButtonText,
                onClick = { secondaryAction?.invoke() }
            )
        }
    }
}
