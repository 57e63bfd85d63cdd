package com.jalveno.app.widget.alertslist.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.dialogs.AlertDialog

/**
 * Applies ChMainTheme itself, so callers need not wrap it. Each callback goes to the button titled
 * by the matching first or second string.
 */
@Composable
fun AlertsListWidgetNotificationsDialog(
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit
) = ChMainTheme {
    AlertDialog(
        title = stringResource(R.string.alerts_widget_notifications_dialog_title),
        text = stringResource(R.string.alerts_widget_notifications_dialog_text),
        onFirstButtonTitle = stringResource(R.string.alerts_widget_notifications_dialog_first_button),
        onSecondButtonTitle = stringResource(R.string.alerts_widget_notifications_dialog_second_button),
        onFirstButtonClick = onFirstClick,
        onSecondButtonClick = onSecondClick,
    )
}
