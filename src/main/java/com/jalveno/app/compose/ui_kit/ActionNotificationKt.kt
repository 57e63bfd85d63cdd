/*
 * Shows a centred notification column of an icon, an optional description, a title and an optional
 * full-width text button, all laid out by ActionNotification. Vertical spacing comes from an
 * ActionNotificationPaddings value, so callers change the gaps without touching the layout. The
 * title's top gap depends on whether a description was given.
 */
package com.jalveno.app.compose.ui_kit

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.drawImage
import com.jalveno.app.compose.ui_kit.buttons.api.textButton

import theme.AppTheme
import theme.withDefaults

/**
 * Only the icon and the title are always drawn; a null description or a null buttonText removes
 * that element entirely. onButtonClick is used only when buttonText is non-null.
 */
@Composable
fun ActionNotification(
    @DrawableRes iconRes: Int,
    title: String,
    modifier: Modifier = Modifier,
    iconSize: Dp = 36.dp,
    description: String? = null,
    paddings: ActionNotificationPaddings = ActionNotificationPaddings(),
    buttonText: String? = null,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    onButtonClick: () -> Unit = {},
) {
    // requiredWidth(IntrinsicSize.Max) sizes the column to its widest child's max intrinsic width,
    // ignoring the parent's width limits, so the fillMaxWidth button spans exactly that width.
    Column(
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.requiredWidth(IntrinsicSize.Max)
    ) {
        // iconSize sets both the width and the height, so the icon is always square.
        drawImage(
            painterResource(iconRes),
            Modifier.size(iconSize)
        )
        // The description is placed above the title, spaced from the icon by paddings.titleTop.
        description?.let {
            Text(
                text = description,
                style = AppTheme.typography.body.withDefaults(),
                color = colorResource(R.color.text_primary),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = paddings.titleTop)
            )
        }
        // With the default paddings the title sits 8.dp below the description when one is present,
        // and 16.dp below the icon otherwise.
        Text(
            text = title,
            style = AppTheme.typography.title1.withDefaults(),
            color = colorResource(R.color.text_primary),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(top = if (description != null) paddings.textTopWhenTitlePresent else paddings.textTopWhenNoTitle)
        )
        buttonText?.let {
            // The button's padding is applied after fillMaxWidth, so the top gap adds height
            // without narrowing the button.
            textButton(
                PaddingValues(horizontal = 24.dp, vertical = 8.dp),
                buttonText,
                Modifier
                    .fillMaxWidth()
                    .padding(top = paddings.buttonTop),
                iconSpacing = 8.dp,
                horizontalArrangement = Arrangement.Center,
                textColor = colorResource(R.color.button_text),
                onClick = onButtonClick,
            )
        }
    }
}
