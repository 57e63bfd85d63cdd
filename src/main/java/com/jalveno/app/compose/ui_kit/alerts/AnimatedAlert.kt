/*
 * Shows an Alert that fades and expands in from the top while the provider returns a TextResource,
 * and fades and shrinks back toward the top once it returns null.
 */
package com.jalveno.app.compose.ui_kit.alerts

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.jalveno.app.base.presentation.compose.rememberPrevious
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.R
import theme.AppTheme

@Composable
fun AnimatedAlert(
    resourceProvider: () -> TextResource?,
    modifier: Modifier = Modifier,
) {
    // The provider is read during composition, so visibility follows whatever it returns on each
    // recomposition.
    val resource = resourceProvider()
    AnimatedVisibility(
        visible = resource != null,
        enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
        exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
    ) {
        // Keeps the last non-null text shown while the exit animation runs.
        val previousResource = resource.rememberPrevious { old, new ->
            new != null
        }
        // While the exit animation runs the current value is null, so the remembered one is used;
        // if both are null the animated container draws nothing.
        val nonOptionalResource = resource ?: previousResource
        if (nonOptionalResource != null) {
            // Background and icon are fixed here, the style becomes titleMedium, and the caller's
            // modifier goes on the Alert, not on the animated container.
            Alert(
                backgroundColor = colorResource(id = R.color.D),
                iconRes = R.drawable.b1,
                text = asString(nonOptionalResource),
                modifier = modifier,
                textStyle = AppTheme.typography.titleMedium,
            )
        }
    }
}
