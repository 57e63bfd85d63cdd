/*
 * Draws a centered vertical notification with an icon, an optional title, body text and an
 * optional full-width button. The spacing above the title, the text and the button comes from an
 * ActionNotificationPaddings value. The text's top gap changes depending on whether a title is
 * shown. The button simply forwards its click to onButtonClick.
 */
package com.jalveno.app.compose.ui_kit.alerts

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.withDefaults
import theme.AppTheme
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.TextButtonCustom

@Composable
fun ActionNotification(
    @DrawableRes iconRes: Int,
    text: String,
    modifier: Modifier = Modifier,
    iconSize: Dp = 36.dp,
    title: String? = null,
    paddings: ActionNotificationPaddings = ActionNotificationPaddings(),
    buttonText: String? = null,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    onButtonClick: () -> Unit = {},
) {
    // The column's height is taken from its children's maximum intrinsic height, so
    // verticalArrangement places the content within that measured height.
    Column(
        modifier = modifier
            .height(IntrinsicSize.Max),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = iconRes),
            modifier = Modifier
                .size(iconSize),
        )

        // Only a null title hides the title. An empty string still renders it and still adds
        // titleTop above it.
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.padding(top = paddings.titleTop),
                color = colorResource(id = R.color.notification_text),
                style = AppTheme.typography.h6.withDefaults(),
                textAlign = TextAlign.Center,
            )
        }

        // With the default paddings, the text sits 8.dp below a title, or 16.dp below the icon
        // when there is no title.
        Text(
            text = text,
            modifier = Modifier.padding(
                top = if(title != null) paddings.textTopWhenTitlePresent
                else paddings.textTopWhenNoTitle
            ),
            color = colorResource(id = R.color.notification_text),
            style = AppTheme.typography.body1.withDefaults(),
            textAlign = TextAlign.Center,
        )

        // Only buttonText decides whether the button appears. onButtonClick defaults to an empty
        // lambda, so a button shown without a handler does nothing when tapped.
        if (buttonText != null) {
            TextButtonCustom(
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
                text = buttonText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = paddings.buttonTop),
                cornerRadius = 8.dp,
                horizontalArrangement = Arrangement.Center,
                color = colorResource(R.color.button_text),
                onClick = onButtonClick,
            )
        }
    }
}
