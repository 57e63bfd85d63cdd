/*
 * Shows a promo code entry dialog driven only by PromocodeDialogState: None draws nothing, and
 * Data draws a dialog with a label, a single-line input and a submit button. These composables
 * keep no state of their own. Each edit goes out through onInputChanged, and the caller must pass
 * back a new Data with an updated inputState or isLoading for the screen to change.
 */
package com.jalveno.app.compose.ui_kit.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.inputs.TextInput
import theme.AppTheme

@Composable
fun PromocodeDialog(
    state: PromocodeDialogState,
    onSubmitClick: () -> Unit,
    onDismissRequest: () -> Unit,
    onInputChanged: (String) -> Unit,
) {
    // The when is exhaustive over the sealed interface, so a new state type needs its own branch
    // here.
    when (state) {
        is PromocodeDialogState.Data -> AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = { SubmitButton(state, onSubmitClick) },
            modifier = Modifier.width(240.dp),
            text = { PromocodeInput(state, onInputChanged) },
            shape = RoundedCornerShape(8.dp),
        )

        is PromocodeDialogState.None -> {}
    }
}

/**
 * Called only from the Data branch of PromocodeDialog. The unchecked cast below throws
 * ClassCastException if it is given None.
 */
@Composable
private fun SubmitButton(
    state: PromocodeDialogState,
    onSubmitClick: () -> Unit
) {
    val text = stringResource(R.string.promocode_submit)

    PrimaryButtonL(
        text = text,
        modifier = Modifier
            .smartPadding(horizontal = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        state = when {
            (state as PromocodeDialogState.Data).isLoading -> ButtonState.LOADING
            // Cases are checked in order: loading wins, then IDLE needs no error and a non-empty
            // value. For example, isLoading false, isError false and value "" gives DISABLED. The
            // enabled flag stays true, so only this state varies.
            !state.inputState.isError && state.inputState.value.stringValue.isNotEmpty() -> ButtonState.IDLE
            else -> ButtonState.DISABLED
        },
        enabled = true,
        onClick = onSubmitClick,
    )
}

@Composable
private fun PromocodeInput(
    state: PromocodeDialogState,
    onInputChanged: (String) -> Unit
) {
    Column(Modifier) {
        Text(
            text = stringResource(R.string.promocode_title),
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(R.color.text_primary),
            style = AppTheme.typography.label,
        )
        TextInput(
            state = (state as PromocodeDialogState.Data).inputState,
            modifier = Modifier.padding(top = 18.dp),
            singleLine = true,
            onValueChange = onInputChanged,
        )
    }
}
