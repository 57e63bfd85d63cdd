/*
 * Public entry composable for the alerts list widget. It reads the current fragment and root view
 * from the fragmentLocal and viewLocal composition locals. It passes them, together with the
 * params and modifier, to AlertsListWidgetRoot.
 */
package com.jalveno.app.widget.alertslist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.base.presentation.compose.fragmentLocal
import com.jalveno.app.base.presentation.compose.viewLocal
import com.jalveno.app.widget.alertslist.ui.compose.AlertsListWidgetRoot

@Composable
public fun AlertsListWidget(params: AlertsListWidgetParams, modifier: Modifier = Modifier) {
    return AlertsListWidgetRoot(
    params = params,
    fragment = fragmentLocal.current,
    rootView = viewLocal.current,
    modifier = modifier
    )
}
