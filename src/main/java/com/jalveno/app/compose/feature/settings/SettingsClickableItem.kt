/*
 * Renders a tappable settings row inside a themed content button. The row has a title with an
 * optional subtitle on the left and caller-supplied content on the right. SettingsClickableItem
 * builds on SettingsClickableItemWithContent and fills that right-hand slot with a spacer, an
 * optional extra icon and a trailing icon. onClick goes straight through to the button.
 */
package com.jalveno.app.compose.feature.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.isNotEmptyText
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import theme.AppTheme

/**
 * With leadingIcon null the extra image and its 4dp spacer are left out, so the right-hand slot is
 * 16 + 24 = 40dp wide. With a leadingIcon it is 16 + 24 + 4 + 24 = 68dp wide.
 */
@Composable
fun SettingsClickableItem(
    title: TextResource,
    modifier: Modifier = Modifier,
    icon: Int = R.drawable.ic_settings_item_trailing,
    leadingIcon: Int? = null,
    subtitle: TextResource = TextResource.EMPTY,
    onClick: () -> Unit = {},
) {
    // Padding and line limit are not passed on, so the row gets the other function's defaults:
    // 16dp by 12dp padding and a single-line title.
    SettingsClickableItemWithContent(
        title = title,
        modifier = modifier,
        subtitle = subtitle,
        onClick = onClick,
        content = {
            sizedSpacer(width = 16.dp)
            if (leadingIcon != null) {
                // Both images are 24dp and are centred vertically through RowScope.align on the
                // button's row.
                Image(
                    painter = painterResource(leadingIcon),
                    modifier = Modifier.align(Alignment.CenterVertically).size(24.dp),
                    alignment = Alignment.CenterEnd,
                )
                sizedSpacer(width = 4.dp)
            }
            Image(
                painter = painterResource(icon),
                modifier = Modifier.align(Alignment.CenterVertically).size(24.dp),
                alignment = Alignment.CenterEnd,
            )
        }
    )
}

/**
 * content runs in the button's RowScope after the text column, so it can use row modifiers such as
 * align and weight.
 */
@Composable
fun SettingsClickableItemWithContent(
    title: TextResource,
    content: @Composable (RowScope.() -> Unit),
    modifier: Modifier = Modifier,
    subtitle: TextResource = TextResource.EMPTY,
    contentPadding: PaddingValues = PaddingValues(16.dp, 12.dp),
    singleLine: Boolean = true,
    onClick: () -> Unit = {},
) {
    ContentButtonCustom(
        contentPadding = contentPadding,
        modifier = modifier,
        backgroundColor = colorResource(R.color.settings_item_background),
        contentColor = colorResource(R.color.settings_item_content),
        onClick = onClick,
    ) {
        // weight(1f) gives the column all width that content leaves free, which pushes content to
        // the right edge.
        Column(
            modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
        ) {
            // When singleLine is false the title may wrap to any number of lines, while the
            // subtitle stays capped at one.
            Text(
                text = asString(title),
                modifier = Modifier,
                style = AppTheme.typography.titleStyle,
                color = colorResource(R.color.settings_item_title),
                maxLines = if (singleLine) 1 else Int.MAX_VALUE,

                )
            // The default TextResource.EMPTY skips the subtitle, and with it the 2dp top gap.
            if (subtitle.isNotEmptyText()) {
                Text(
                    text = asString(subtitle),
                    modifier = Modifier.padding(top = 2.dp),
                    style = AppTheme.typography.subtitle,
                    color = colorResource(R.color.settings_item_subtitle),
                    maxLines = 1,
                )
            }
        }

        // content is emitted after the column, so it always sits to the right of the text.
        content()
    }
}
