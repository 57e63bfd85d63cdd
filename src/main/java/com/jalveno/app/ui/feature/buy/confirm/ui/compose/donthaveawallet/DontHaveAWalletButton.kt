/*
 * Draws a pressable button with a styled text message and a trailing icon, and reports taps
 * through onClick. The text is a SpannableString built from string resource q, with the text of
 * resource r given bold weight. Background, pressed and icon colours come from the feature's own
 * colour resources. A private preview lambda shows the button inside a padded surface.
 */
package com.jalveno.app.ui.feature.buy.confirm.ui.compose.donthaveawallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.textResource
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.SpannableText
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButton
import com.jalveno.app.ui.feature.buy.confirm.R
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme

/**
 * Both parameters have defaults, so a bare call renders a button whose taps do nothing.
 */
@Composable
internal fun DontHaveAWalletButton(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    // Shadow is off, and pressing switches the background from colour i to colour j. Inside the
    // content, weight(1f) lets the text take the space left after the fixed 16dp icon and its 8dp
    // start padding.
    ContentButton(
        modifier = modifier,
        cornerRadius = 8.dp,
        padding = PaddingValues(horizontal = 16.dp, vertical = 9.dp),
        backgroundColor = colorResource(id = R.color.i),
        pressedColor = colorResource(id = R.color.j),
        withShadow = false,
        onClick = onClick,
        content = {
            SpannableText(
                SpannableString(
                    textResource(R.string.q),
                    persistentListOf(
                        Span.Weight(stringResource(id = R.string.r), FontWeight.Bold)
                    )
                ),
                Modifier.weight(1f),
                AppTheme.typography.body
            )
            Icon(
                painterResource(id = R.drawable.a),
                Modifier.padding(start = 8.dp).size(16.dp),
                colorResource(id = R.color.g)
            )
        }
    )
}

// Preview content for the button; the flag is not used.
private val previewContent: @Composable (Boolean) -> Unit = {
    Surface(
        modifier = Modifier.background(AppTheme.colors.surface).padding(16.dp)
    ) {
        // Shows the button at full width with a no-op click handler, on the theme's surface
        // background with 16dp padding.
        DontHaveAWalletButton(Modifier.fillMaxWidth(), {})
    }
}
