package com.jalveno.app.widget.alertslist.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.dialogs.AlertDialog

/**
 * Applies ChMainTheme itself, so callers need not wrap it. The first button is the action (enable
 * notifications), the second dismisses.
 */
@Composable
fun AlertsListWidgetNotificationsDialog(
    onActionClick: () -> Unit,
    onDismissRequest: () -> Unit
) = ChMainTheme {
    AlertDialog(
        title = stringResource(R.string.alerts_widget_notifications_dialog_title),
        message = stringResource(R.string.alerts_widget_notifications_dialog_text),
        primaryText = stringResource(R.string.alerts_widget_notifications_dialog_first_button),
        secondaryText = stringResource(R.string.alerts_widget_notifications_dialog_second_button),
        onPrimaryClick = onActionClick,
        onSecondaryClick = onDismissRequest,
    )
}
