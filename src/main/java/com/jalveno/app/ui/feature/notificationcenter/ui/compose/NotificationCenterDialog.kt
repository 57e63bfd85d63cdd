/*
 * Maps the dialog state to at most one dialog composable and hands each the confirm or dismiss
 * callbacks it needs; None draws nothing.
 */
package com.jalveno.app.ui.feature.notificationcenter.ui.compose

import androidx.compose.runtime.Composable
import com.jalveno.app.ui.feature.notificationcenter.ui.NotificationCenterDialogState

@Composable
internal fun NotificationCenterDialog(
    state: NotificationCenterDialogState,
    onDismissPermissionDialog: () -> Unit,
    onConfirmCryptoAlertsToggle: () -> Unit,
    dismissDialog: () -> Unit
) {
    when(state) {
        NotificationCenterDialogState.None -> Unit
        // Both dialogs get dismissDialog as their second callback, paired with their own action.
        NotificationCenterDialogState.RequestToGivePermissionInSettings -> RequestPermissionInSettingsDialog(
            onDismissPermissionDialog, dismissDialog
        )
        NotificationCenterDialogState.TurnOffCryptoAlerts -> TurnOffCryptoAlertsDialog(
            onConfirmCryptoAlertsToggle, dismissDialog
        )
    }
}
