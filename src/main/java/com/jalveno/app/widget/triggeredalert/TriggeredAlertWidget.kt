package com.jalveno.app.widget.triggeredalert

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.triggeredalert.ui.compose.TriggeredAlertRoot

/**
 * Public entry point that passes params, onClose (as onBack) and modifier to TriggeredAlertRoot.
 */
@Composable
fun TriggeredAlertWidget(
    params: TriggeredAlertParams,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TriggeredAlertRoot(
        params = params,
        onBack = onClose,
        modifier = modifier
    )
}
