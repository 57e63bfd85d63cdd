/*
 * Draws a compact tappable button with a secondary background and 8dp corners. It holds a sentence
 * from a string resource with one span set bold, followed by a 16dp trailing icon. Taps go
 * straight to onClick, and the composable keeps no state.
 */
package com.jalveno.app.widget.buywalletaddress.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import com.jalveno.app.compose.R
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.SpannableText
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import theme.AppTheme
import androidx.compose.ui.text.font.FontWeight

@Composable
fun DontHaveAWalletButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Colours are read once for the button background, while the icon tint reads AppTheme.colors
    // again inside the content lambda.
    val colors = AppTheme.colors
    // The base text is passed as an unresolved text resource, but the bold span carries an
    // already-resolved string. weight(1f) lets the text fill whatever width the icon and its 8dp
    // gap leave, which keeps the icon pinned to the end.
    ContentButtonCustom(
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 8.dp,
        ),
        modifier = modifier,
        backgroundColor = colors.backgroundSecondary,
        cornerRadius = 8.dp,
        onClick = onClick,
        content = {
            val annotatedString = SpannableString(
                text = R.string.U0.toTextResource(),
                spans = persistentListOf(
                    Span.Weight(stringResource(R.string.V0), FontWeight.Bold)
                )
            )
            SpannableText(
                modifier = Modifier.weight(1f),
                text = annotatedString,
                style = AppTheme.typography.buttonText,
            )
            Icon(
                painter = painterResource(R.drawable.g),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(16.dp),
                tint = AppTheme.colors.textPrimary
            )
        }
    )
}
