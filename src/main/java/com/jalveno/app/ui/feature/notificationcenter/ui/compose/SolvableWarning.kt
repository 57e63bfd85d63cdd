/*
 * Shows a warning banner with an action button, animating in while a state is present and
 * collapsing away when the state becomes null. Content inside AnimatedVisibility is still composed
 * during the exit animation, after the state is already null. For that reason, the last non-null
 * state is remembered and drawn so the banner keeps its text until the collapse ends. A single
 * onAction callback serves the button.
 */
package com.jalveno.app.ui.feature.notificationcenter.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.rememberPrevious
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.ui_kit.alerts.Alert
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.ui.feature.notificationcenter.R
import theme.AppTheme

@Composable
fun SolvableWarning(
    state: SolvableWarningState?,
    modifier: Modifier = Modifier,
    onAction: () -> Unit,
) {
    // Entering fades in and expands from the top edge, and exiting fades out and shrinks toward
    // it, so the block grows and collapses along its top.
    AnimatedVisibility(
        visible = state != null,
        enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
        exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
    ) {
        Column(
            modifier = modifier,
        ) {
            // Keeps the last non-null state so the content stays visible while hiding
            val previousState = state.rememberPrevious(
                shouldUpdate = { _, neww -> neww != null },
            )
            // The current state wins when present. For example, when state goes from S to null,
            // previousState is still S, because shouldUpdate accepts only non-null values, so S
            // stays on screen while hiding.
            val displayedState = state ?: previousState

            when (displayedState) {
                // Nothing is drawn when neither a current nor a remembered state exists.
                null -> {

                }

                else -> {
                    Alert(
                        backgroundColor = colorResource(R.color.warning_background),
                        iconRes = R.drawable.ic_warning,
                        text = asString(displayedState.warningText),
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = AppTheme.typography.caption,
                    )

                    // The button sits 16dp below the alert and fills the width.
                    PrimaryButtonL(
                        text = asString(displayedState.actionButtonText),
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        onClick = onAction,
                    )
                }
            }
        }
    }
}
