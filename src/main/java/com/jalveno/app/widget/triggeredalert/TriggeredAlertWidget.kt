package com.jalveno.app.widget.triggeredalert

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.triggeredalert.ui.compose.triggeredAlertRoot

/**
 * Public entry point that passes params, onClose and modifier unchanged to triggeredAlertRoot.
 */
@Composable
fun TriggeredAlertWidget(
    params: TriggeredAlertParams,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    triggeredAlertRoot(
        params = params,
        onClose = onClose,
        modifier = modifier
    )
}
