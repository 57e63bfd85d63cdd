package com.jalveno.app.features.settings.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import com.jalveno.app.R
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.dialogs.AlertDialogContent
import com.jalveno.app.compose.ui_kit.inputs.PasswordInput
import theme.AppTheme
import theme.withDefaults

/**
 * Password step of account deletion. The typed password goes to onSuccess; dismissing and
 * cancelling are kept apart as separate callbacks.
 */
@Composable
internal fun DeletionPasswordInputDialog(
    dialog: AccountDialogState.ShowDeletionPasswordInputDialog,
    onSuccess: (password: String) -> Unit,
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Confirm stays disabled while the text is empty or whitespace only, so a password of three
    // spaces cannot be submitted.
    val buttonState = if (dialog.passwordState.value.stringValue.isNotBlank()) ButtonState.IDLE else ButtonState.DISABLED
    AlertDialogContent(
        title = {},
        content = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.PasswordConfirmation_Title),
                    style = AppTheme.typography.title.withDefaults(),
                    color = colorResource(id = R.color.black_900),
                )
                sizedSpacer(height = 16.dp)
                // Hides the keyboard and clears focus when the input's IME action fires
                val keyboardHideAction: KeyboardActionScope.() -> Unit = remember(keyboardController, focusManager) {
                    {
                        // The controller is null when no software keyboard is available; then only
                        // focus is cleared.
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        Unit
                    }
                }

                // The Done key only hides the keyboard and clears focus; it does not submit the
                // password.
                PasswordInput(
                    dialog.passwordState,
                    modifier = Modifier.padding(bottom = 16.dp),
                    imeAction = ImeAction.Done,
                    keyboardActions = KeyboardActions(
                        onDone = keyboardHideAction,
                    ),
                    onValueChange = onSuccess,
                )
            }
        },
        primaryButtonState = buttonState,
        primaryText = stringResource(id = R.string.Account_Deletion_Confirm),
        secondaryText = stringResource(id = R.string.Account_Logout_Cancel),
        onPrimaryClick = onDismiss,
        onSecondaryClick = onCancel,
    )
}
