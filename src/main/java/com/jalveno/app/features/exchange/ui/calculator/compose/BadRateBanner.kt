/*
 * Shows a tappable banner about a worsened exchange rate: a rounded, themed button whose content
 * row holds a leading image, a message with the given value in bold, and a trailing down-arrow
 * icon. BadRateBanner sets up the button's look and click, then passes its text to the private
 * BadRateBannerContent, which lays out the row.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.jalveno.app.R
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.SpannableText
import theme.AppTheme
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom

import kotlinx.collections.immutable.persistentListOf

/**
 * animateContentSize animates the banner's size when its content changes size, such as when a
 * longer message wraps onto more lines.
 */
@Composable
internal fun BadRateBanner(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) = ContentButtonCustom(
    contentPadding = PaddingValues(
        start = 8.dp,
        end = 12.dp
    ),
    modifier = modifier
        .animateContentSize(),
    backgroundColor = AppTheme.colors.background,
    contentColor = AppTheme.colors.contentPrimary,
    cornerRadius = 8.dp,
    onClick = onClick,
) {
    // The text is passed on as value, which is both the string resource's format argument and the
    // text that the bold span marks.
    BadRateBannerContent(text)
}

@Composable
private fun BadRateBannerContent(
    value: String,
) = Row(
    modifier = Modifier.fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically
) {
    Image(
        painter = painterResource(R.drawable.img_rates_bonus),
        modifier = Modifier.width(32.dp)
    )
    sizedSpacer(width = 8.dp)

    // weight(1f) gives the text all width left after the image, spacers and icon, so long messages
    // wrap and the arrow stays at the trailing edge.
    val textModifier = Modifier
        .weight(1f)
        .padding(vertical = 8.dp)

    // The rate value inside the message is emphasized with a heavier font weight
    val spannableString = SpannableString(
        text = TextResource.fromRes(R.string.BadUsual_Deteriorated_Exchange_Banner, value),
        spans = persistentListOf(Span.Weight(text = value, fontWeight = FontWeight.Bold)),
    )

    SpannableText(
        text = spannableString,
        modifier = textModifier,
        style = AppTheme.typography.body,
        color = AppTheme.colors.text,
    )

    sizedSpacer(width = 8.dp)
    // This icon keeps its own size because only the text is weighted.
    Icon(
        painter = painterResource(R.drawable.ic_arrow_down_16),
        tint = AppTheme.colors.text
    )
}
