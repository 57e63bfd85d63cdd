/*
 * Shows an Alert that fades and expands in from the top when textProvider yields text, and
 * collapses again when it yields null. The last text shown is kept so the alert has content while
 * it animates away.
 */
package com.jalveno.app.compose.ui_kit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import com.jalveno.app.base.presentation.compose.collectPrevious
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.resourceText
import com.jalveno.app.compose.R

import theme.AppTheme

@Composable
fun AnimatedAlert(
    textProvider: () -> TextResource?,
    modifier: Modifier = Modifier
) {
    val text = textProvider()
    AnimatedVisibility(
        visible = text != null,
        enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
        exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top)
    ) {
        // Keeps the last non-null text so it stays visible while the alert animates out
        val previousText = collectPrevious(text) { _, current -> current != null }
        // During the exit animation text is already null, so the previously kept value is shown
        // instead.
        val resource = text ?: previousText
        // If no text has been seen at all, nothing is drawn inside the animated container.
        resource?.let {
            // The caller's modifier goes to the Alert, not to AnimatedVisibility. The text style
            // is overridden with bodyBold instead of Alert's default.
            Alert(
                backgroundColor = colorResource(R.color.alert_background),
                iconRes = R.drawable.ic_alert,
                text = resource.resourceText(),
                modifier = modifier,
                textStyle = AppTheme.typography.bodyBold,
            )
        }
    }
}
