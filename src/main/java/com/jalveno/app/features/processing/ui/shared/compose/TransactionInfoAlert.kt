/*
 * Shows an alert with a fixed warning-circle icon and a fixed background color, so callers supply
 * only the message text and an optional modifier.
 */
package com.jalveno.app.features.processing.ui.shared.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.jalveno.app.R
import com.jalveno.app.compose.ui_kit.alerts.Alert

@Composable
internal fun TransactionInfoAlert(
    text: String,
    modifier: Modifier = Modifier
) {
    Alert(
        backgroundColor = colorResource(R.color.black_100),
        iconRes = R.drawable.ic_warning_circle_16,
        text = text,
        modifier = modifier,
    )
}
