/*
 * Shows an alert dialog that confirms turning off crypto alerts. It keeps no state, so the caller
 * shows it and reacts through onConfirmRequest or onDismissRequest. The secondary button uses the
 * same shared dismiss label as the other dialog.
 */
package com.jalveno.app.ui.feature.notificationcenter.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalveno.app.compose.ui_kit.dialogs.AlertDialog
import com.jalveno.app.ui.feature.notificationcenter.R

@Composable
fun TurnOffCryptoAlertsDialog(
    onConfirmRequest: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    AlertDialog(
        title = stringResource(R.string.turn_off_crypto_alerts_title),
        message = stringResource(R.string.turn_off_crypto_alerts_text),
        primaryText = stringResource(R.string.turn_off_crypto_alerts_confirm),
        secondaryText = stringResource(R.string.dialog_dismiss),
        onPrimaryClick = onConfirmRequest,
        onSecondaryClick = onDismissRequest,
    )
}
