/*
 * Builds a Material alert dialog whose layout changes with whether an icon resource is given.
 * IconTitleAlertDialog passes each dialog slot to a private composable. PrimaryButton and
 * SecondaryButton draw nothing when their label is null. IconTitle puts the icon above a centered
 * title, and Description centers the body only when there is an icon, so the title and body share
 * one alignment. Dismissing the dialog outside the buttons runs the negative callback unless
 * cancelable is false.
 */
package com.jalveno.app.compose.ui_kit.dialogs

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
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.TextButtonCustom
import theme.AppTheme
import theme.toTextStyle

@Composable
fun IconTitleAlertDialog(
    @DrawableRes icon: Int? = null,
    title: String,
    text: String,
    positiveText: String?,
    negativeText: String?,
    cancelable: Boolean = true,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = if (cancelable) {
            onNegativeClick
        } else {
            { /* ignore */ }
        },
        confirmButton = { PrimaryButton(positiveText, onPositiveClick) },
        dismissButton = { SecondaryButton(negativeText, onNegativeClick) },
        title = { IconTitle(icon, title) },
        text = { Description(icon = icon, text = text) },
        shape = RoundedCornerShape(8.dp)
    )
}

@Composable
private fun PrimaryButton(text: String?, onClick: () -> Unit) {
    // A null label leaves the confirm slot empty instead of showing a blank button. For example,
    // positiveText = null gives a dialog with only the negative button.
    if (text != null) {
        TextButtonCustom(
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 10.dp),
            text = text,
            textStyle = AppTheme.typography.buttonText.toTextStyle(),
            color = colorResource(R.color.button_text),
            onClick = onClick,
        )
    }
}

@Composable
private fun SecondaryButton(text: String?, onClick: () -> Unit) {
    if (text != null) {
        // Matches PrimaryButton except for the extra 8dp bottom padding.
        TextButtonCustom(
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 10.dp),
            text = text,
            modifier = Modifier.padding(bottom = 8.dp),
            textStyle = AppTheme.typography.buttonText.toTextStyle(),
            color = colorResource(R.color.button_text),
            onClick = onClick,
        )
    }
}

@Composable
private fun IconTitle(@DrawableRes icon: Int?, title: String) {
    // Without an icon the title is start-aligned, which matches the TextAlign.Start that
    // Description picks in the same case.
    if (icon == null) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = title,
            color = colorResource(R.color.text_primary),
            textAlign = TextAlign.Start,
            style = AppTheme.typography.titleText.toTextStyle(),
        )
    } else {
        Column(
            Modifier
                .fillMaxWidth(),
        ) {
            // Empty zero-height text placed above the icon
            Text("", style = TextStyle(fontSize = 0.sp, lineHeight = 0.sp))
            // The offset draws the icon 10dp higher without changing its measured size, so the
            // title below keeps the position it would have without the shift.
            Image(
                painter = painterResource(id = icon),
                modifier = Modifier
                    .offset(y = (-10).dp)
                    .align(alignment = Alignment.CenterHorizontally),
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                color = colorResource(R.color.text_primary),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.titleText.toTextStyle(),
            )
        }
    }
}

@Composable
private fun Description(@DrawableRes icon: Int?, text: String) {
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = text,
        color = colorResource(R.color.text_secondary),
        textAlign = if (icon != null) TextAlign.Center else TextAlign.Start,
        style = AppTheme.typography.body.toTextStyle(),
    )
}
