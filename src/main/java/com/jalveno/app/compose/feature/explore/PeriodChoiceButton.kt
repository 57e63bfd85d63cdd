/*
 * Draws a small clickable button that shows styled text followed by a 12dp tinted icon, on a fixed
 * background colour with 4dp corners. When the caller passes a different string, Crossfade fades
 * from the old text to the new one, and animateContentSize resizes the button to fit the new
 * width. Clicks go straight to the caller's callback. A private preview lambda shows the button
 * with a bold span.
 */
package com.jalveno.app.compose.feature.explore

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.SpannableText
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import androidx.compose.ui.text.font.FontWeight
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme
import theme.withDefaults

@Composable
fun PeriodChoiceButton(
    string: SpannableString,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The suppression silences deprecation warnings from this call. The content lambda places the
    // text first and the icon after it.
    @Suppress("DEPRECATION") ContentButtonCustom(
        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 2.dp),
        modifier = modifier.animateContentSize(),
        onClick = onClick,
        cornerRadius = 4.dp,
        backgroundColor = colorResource(id = R.color.d)
    ) {
        // Crossfade compares each new target with the previous one. When they differ, both
        // renderings are drawn during the fade, so the old text never vanishes abruptly.
        Crossfade(targetState = string) { text ->
            SpannableText(
                text = text,
                style = AppTheme.typography.label.withDefaults(),
                color = colorResource(id = R.color.i),
            )
        }
        // It uses the same tint as the text, so the label and icon always share one colour.
        Icon(
            painter = painterResource(id = R.drawable.j),
            modifier = Modifier.size(12.dp),
            tint = colorResource(id = R.color.i)
        )
    }
}

// Preview content; the flag is not used.
private val periodChoiceButtonPreview: @Composable (Boolean) -> Unit = {
    Surface {
        // Span.Weight makes only the "24H" part of "Changes for 24H" bold.
        PeriodChoiceButton(
            string = SpannableString(
                "Changes for 24H".toTextResource(),
                persistentListOf(Span.Weight("24H", FontWeight.Bold)),
            ),
            onClick = {},
        )
    }
}
