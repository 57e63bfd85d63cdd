/*
 * Renders one clickable settings row on top of ContentButton, which supplies the padding, the
 * enabled and disabled colours, and the click action. Inside the row, a column holding the title
 * and an optional subtitle takes all the remaining width. It is followed by a spacer, an optional
 * 24 dp icon, and a trailing 24 dp image that defaults to the right-arrow drawable. Every text
 * comes from a TextResource resolved against the current context.
 */
package com.jalveno.app.features.settings.ui.main.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jalveno.app.R
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.isNotEmpty
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.Spacer
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButton

import theme.AppTheme

@Composable
fun SettingsClickableItem(
    title: TextResource,
    modifier: Modifier = Modifier,
    @DrawableRes iconResId: Int = R.drawable.arrow_right,
    @DrawableRes icon: Int? = null,
    subtitle: TextResource = TextResource.DONT_USE,
    onClick: () -> Unit = {},
) {
    // TextResource.str needs a Context to resolve its text, so the context is read once from the
    // composition and reused for both the title and the subtitle.
    val context = LocalContext.current

    ContentButton(
        modifier = modifier,
        paddingValues = PaddingValues(
            horizontal = 16.dp,
            vertical = 12.dp
        ),
        contentColor = colorResource(id = R.color.content_button),
        contentDisabledColor = colorResource(id = R.color.content_button_disabled),
        action = onClick,
        content = {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
            ) {
                // The title is limited to one line, so a long title never pushes the row taller.
                Text(
                    text = title.str(context),
                    color = colorResource(id = R.color.gray9),
                    style = AppTheme.typography.name,
                    maxLines = 1,
                    modifier = Modifier
                )

                // The subtitle line is drawn only when isNotEmpty() holds for the resource. When
                // it is left at its default, it is tested the same way.
                if (subtitle.isNotEmpty()) {
                    Text(
                        text = subtitle.str(context),
                        color = colorResource(id = R.color.gray6),
                        style = AppTheme.typography.text,
                        maxLines = 1,
                        modifier = Modifier
                            .padding(top = 2.dp)
                    )
                }

            }

            Spacer(height = 16.dp)

            if (icon != null) {
                // This optional icon sits before the trailing image. It gets the same 24 dp size
                // and vertical centring, so both line up when both are present.
                Image(
                    painter = painterResource(id = icon),
                    alignment = Alignment.Center,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(24.dp)
                )

                // This 4 dp gap exists only alongside the optional icon. Without an icon, the
                // trailing image follows the 16 dp spacer directly.
                Spacer(height = 4.dp)
            }

            Image(
                painter = painterResource(id = iconResId),
                alignment = Alignment.Center,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(24.dp)
            )
        }
    )
}
