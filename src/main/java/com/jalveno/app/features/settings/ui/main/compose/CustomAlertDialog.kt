/*
 * Builds a centred alert dialog with an optional image, a title and message, and up to two text
 * buttons. The title slot draws the image and title together, and only when an icon resource is
 * passed. The message always shows. Each button is drawn only when its text is non-null. The
 * primary action is wired both to its button and to dismissal, so tapping outside the dialog or
 * pressing back runs the same callback as the primary button.
 */
package com.jalveno.app.features.settings.ui.main.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalveno.app.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.TextButton

import theme.API
import theme.AppTheme

@Composable
fun IconTitleAlertDialog(
    @DrawableRes icon: Int? = null,
    title: String,
    message: String,
    secondaryText: String?,
    primaryText: String?,
    secondaryAction: () -> Unit,
    primaryAction: () -> Unit
) {
    // The secondary button goes in the confirmButton slot and the primary one in dismissButton, so
    // their order on screen follows those material slots rather than the parameter names.
    AlertDialog(
        title = {
            if (icon != null) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // An empty text with zero font size and zero line height. It adds no visible
                    // height ahead of the image in the column.
                    Text(
                        text = "",
                        style = TextStyle(fontSize = 0.sp, lineHeight = 0.sp)
                    )
                    // The negative offset draws the image 10 dp higher without changing the space
                    // the column reserves for it. The image is centred horizontally within the
                    // full-width column.
                    Image(
                        painter = painterResource(id = icon),
                        modifier = Modifier
                            .offset(y = (-10).dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    // The title fills the width with centred text, so long titles wrap around the
                    // middle under the image.
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        style = AppTheme.typography.header.API(),
                        textAlign = TextAlign.Center,
                        color = colorResource(id = R.color.gray9)
                    )
                }
            }
        },
        text = {
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.text.API(),
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.gray6)
            )
        },
        onDismissRequest = primaryAction,
        confirmButton = {
            if (secondaryText != null) {
                // This is drawn only when secondaryText is non-null. If it is null, the confirm
                // slot stays empty and secondaryAction can never fire.
                TextButton(
                    paddingValues = PaddingValues(
                        vertical = 8.dp,
                        horizontal = 10.dp
                    ),
                    text = secondaryText,
                    iconSize = 4.dp,
                    action = secondaryAction,
                    color = colorResource(id = R.color.secondary_blue),
                    textStyle = AppTheme.typography.caption.API()
                )
            }
        },
        dismissButton = {
            if (primaryText != null) {
                // This matches the secondary button's styling, but adds 8 dp of bottom padding
                // outside the button. If primaryText is null, dismissal still calls primaryAction
                // through onDismissRequest.
                TextButton(
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    paddingValues = PaddingValues(
                        vertical = 8.dp,
                        horizontal = 10.dp
                    ),
                    text = primaryText,
                    iconSize = 4.dp,
                    action = primaryAction,
                    color = colorResource(id = R.color.secondary_blue),
                    textStyle = AppTheme.typography.caption.API()
                )
            }
        },
        shape = RoundedCornerShape(8.dp)
    )
}
