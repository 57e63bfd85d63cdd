/*
 * Builds the app's themed alert and loading dialogs on top of Compose Material's AlertDialog and
 * the window-level Dialog. AlertDialog wraps plain strings into title and message composables and
 * passes them to AlertDialogContent. AlertDialogContent maps dismissibility, the optional
 * secondary button and the primary button's state onto Material's slots. The private title,
 * message and button helpers take their colours from resources and their text styles from
 * AppTheme. LoadingDialog shows a spinner in a round box and follows the same dismiss rule.
 */
package com.jalveno.app.compose.ui_kit.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog as MaterialAlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.TextButtonCustom
import theme.withDefaults
import theme.AppTheme

/**
 * No primaryButtonState is passed here, so the primary button always stays at ButtonState.IDLE
 * through this entry point.
 */
@Composable
fun AlertDialog(
    title: String,
    message: String,
    primaryText: String,
    secondaryText: String?,
    dismissible: Boolean = true,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    // A null secondaryText shows the primary button alone.
    AlertDialogContent(
        title = { DialogTitle(title) },
        content = { DialogMessage(message) },
        primaryText = primaryText,
        secondaryText = secondaryText,
        dismissible = dismissible,
        onPrimaryClick = onPrimaryClick,
        onSecondaryClick = onSecondaryClick
    )
}

/**
 * Callers may pass any composable as the title or content, and a null content leaves Material's
 * text slot empty. When the dialog is dismissible, a dismiss request calls onSecondaryClick. So an
 * outside tap or back press acts like the secondary button, even when secondaryText is null and
 * that button is not shown.
 */
@Composable
fun AlertDialogContent(
    title: @Composable () -> Unit,
    content: @Composable (() -> Unit)? = null,
    primaryButtonState: ButtonState = ButtonState.IDLE,
    primaryText: String,
    secondaryText: String?,
    dismissible: Boolean = true,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    // A non-dismissible dialog ignores outside taps and back presses
    val handleDismiss = if (dismissible) onSecondaryClick else { {} }
    val dialogShape = RoundedCornerShape(8.dp)

    // When secondaryText is null, this whole lambda is null, and Material's dismissButton slot
    // receives nothing to draw.
    val secondaryButton: (@Composable () -> Unit)? = secondaryText?.let {
        {
            DialogSecondaryButton(
                text = it,
                onClick = onSecondaryClick
            )
        }
    }

    // The primary button fills confirmButton, and only this button receives the caller's
    // ButtonState.
    MaterialAlertDialog(
        onDismissRequest = handleDismiss,
        confirmButton = {
            DialogPrimaryButton(
                text = primaryText,
                state = primaryButtonState,
                onClick = onPrimaryClick
            )
        },
        dismissButton = secondaryButton,
        title = title,
        text = content,
        shape = dialogShape
    )
}

@Composable
private fun DialogTitle(title: String) {
    Text(
        text = title,
        color = colorResource(R.color.dialog_title),
        style = AppTheme.typography.title.withDefaults()
    )
}

@Composable
private fun DialogMessage(message: String) {
    Text(
        text = message,
        color = colorResource(R.color.dialog_message),
        style = AppTheme.typography.subtitle.withDefaults()
    )
}

@Composable
private fun DialogSecondaryButton(
    text: String,
    onClick: () -> Unit
) {
    // This button gets an 8dp bottom padding that the primary button does not, even though both
    // share the same corner radius, colour and text style.
    TextButtonCustom(
        contentPadding = PaddingValues(8.dp, 10.dp),
        text = text,
        modifier = Modifier.padding(bottom = 8.dp),
        cornerRadius = 4.dp,
        color = colorResource(R.color.dialog_button),
        textStyle = AppTheme.typography.buttonText.withDefaults(),
        onClick = onClick
    )
}

@Composable
private fun DialogPrimaryButton(
    text: String,
    state: ButtonState,
    onClick: () -> Unit
) {
    // The state is passed through to TextButtonCustom unchanged, and this helper applies no rule
    // of its own to it.
    TextButtonCustom(
        contentPadding = PaddingValues(8.dp, 10.dp),
        text = text,
        state = state,
        cornerRadius = 4.dp,
        color = colorResource(R.color.dialog_button),
        textStyle = AppTheme.typography.buttonText.withDefaults(),
        onClick = onClick
    )
}

/**
 * Shows no buttons, so outside taps and back presses are the only way to reach onDismiss, and they
 * do so only while dismissible is true.
 */
@Composable
fun LoadingDialog(
    dismissible: Boolean = true,
    onDismiss: () -> Unit
) {
    // A non-dismissible dialog ignores outside taps and back presses
    val handleDismiss = if (dismissible) onDismiss else { {} }

    Dialog(
        onDismissRequest = handleDismiss
    ) {
        // The 24dp spinner sits centred in the 80dp circle, which leaves (80 - 24) / 2 = 28dp of
        // background on each side.
        Box(
            modifier = Modifier
                .size(80.dp)
                .background(colorResource(R.color.dialog_background), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = AppTheme.colors.accent,
                strokeWidth = 2.dp
            )
        }
    }
}
