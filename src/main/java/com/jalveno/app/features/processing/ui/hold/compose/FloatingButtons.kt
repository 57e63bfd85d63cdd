/*
 * Stacks the error bar above an optional primary action button, both full width and padded clear
 * of the navigation bar. Retry taps and action taps go to separate callbacks.
 */
package com.jalveno.app.features.processing.ui.hold.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.features.processing.ui.hold.FloatingButtonsState

@Composable
fun FloatingButtons(
    state: FloatingButtonsState,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier.navigationBarsPadding().padding(horizontal = 16.dp).fillMaxWidth(),
    ) {
        // The bar is always composed first, but it emits nothing when the error state is None.
        ErrorSnackbar(
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            state = state.errorState,
            onRetry = onRetry,
        )

        // A null actionButtonState leaves out the button, so only the error bar is shown, if there
        // is one.
        state.actionButtonState?.let {
            PrimaryButtonL(
                text = stringResource(it.textId),
                modifier = Modifier.fillMaxWidth().smartPadding(bottom = 16.dp),
                state = it.buttonState,
                onClick = onClick,
            )
        }
    }
}
