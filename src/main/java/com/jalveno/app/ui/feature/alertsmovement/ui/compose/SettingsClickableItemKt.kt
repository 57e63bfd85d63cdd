/*
 * Builds a settings row: a button showing a title, an optional subtitle and trailing content. The
 * icon overload fills the trailing slot with a spacer and one or two icons, then hands off to the
 * general overload. The general overload wraps everything in ContentButton, where a weighted text
 * column takes the free width so the trailing content sits at the row's end.
 */
package com.jalveno.app.ui.feature.alertsmovement.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.hasText
import com.jalveno.app.base.resources.resolveText
import com.jalveno.app.compose.R.color
import com.jalveno.app.compose.common.images.AppImage
import com.jalveno.app.compose.ui_kit.HorizontalSpacer
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButton
import com.jalveno.app.ui.feature.alertsmovement.R.drawable
import theme.AppTheme

/**
 * Icon variant of the row; the icon overload never sets contentPadding or enabled, so its rows
 * always use the 16dp by 12dp padding and stay enabled.
 */
@Composable
fun SettingsClickableItem(
    title: TextResource,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = drawable.ic_settings_item,
    @DrawableRes prefixIconRes: Int? = null,
    subtitle: TextResource = TextResource.Empty,
    onClick: () -> Unit = {},
) {
    // The lambda below runs in the row's RowScope, which is why align(CenterVertically) is
    // available to each icon.
    SettingsClickableItem(
        title = title,
        content = {
            HorizontalSpacer(width = 16.dp)
            if (prefixIconRes != null) {
                // The prefix icon is drawn only when prefixIconRes is non-null, followed by a 4dp
                // gap, so a row with both icons spans 16 + 24 + 4 + 24 = 68dp after the text.
                AppImage(
                    painterResource(prefixIconRes),
                    Modifier
                        .align(Alignment.CenterVertically)
                        .size(24.dp),
                    Alignment.CenterEnd
                )
                HorizontalSpacer(width = 4.dp)
            }
            AppImage(
                painterResource(iconRes),
                Modifier
                    .align(Alignment.CenterVertically)
                    .size(24.dp),
                Alignment.CenterEnd
            )
        },
        modifier = modifier,
        subtitle = subtitle,
        onClick = onClick
    )
}

/**
 * General variant; callers supply any trailing row content and may override padding and the
 * enabled state.
 */
@Composable
fun SettingsClickableItem(
    title: TextResource,
    content: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
    subtitle: TextResource = TextResource.Empty,
    contentPadding: PaddingValues =
        PaddingValues(
            horizontal = 16.dp,
            vertical = 12.dp
        ),
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    // Both enabled and disabled content colors are passed, so ContentButton gets a color for
    // either state.
    ContentButton(
        contentPaddingValues = contentPadding,
        contentContainerModifier = modifier,
        disabledContentColor = colorResource(color.content_button_disabled),
        contentColor = colorResource(color.content_button_content),
        enabled = enabled,
        onClick = onClick
    ) {
        // Weight 1f gives the text column all width left after the content, pushing the content to
        // the end.
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
        ) {
            // The title is kept to a single line when enabled, otherwise it may wrap freely.
            Text(
                text = resolveText(title),
                modifier = Modifier,
                color = colorResource(color.settings_item_title),
                maxLines = if (enabled) 1 else Int.MAX_VALUE,
                style = AppTheme.typography.body
            )
            // When hasText is false the subtitle Text is left out entirely, so its 2dp top padding
            // adds no height.
            if (hasText(subtitle)) {
                Text(
                    text = resolveText(subtitle),
                    modifier =
                        Modifier.padding(top = 2.dp),
                    color = colorResource(color.settings_item_subtitle),
                    maxLines = 1,
                    style = AppTheme.typography.caption
                )
            }
        }
        // Called after the column, so trailing content always follows the text in the same row.
        content()
    }
}
