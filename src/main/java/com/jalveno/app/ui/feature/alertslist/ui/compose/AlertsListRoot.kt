/*
 * Builds the alerts list screen: an optional notifications dialog picked by dialogState, then a
 * full-size column with a title bar and a scaffold that holds the alerts list above a floating
 * "create alert" button. Screen-level actions (back, create, dialog enable or dismiss) go out
 * through callbacks, and item actions go through listCallbacks. Nothing here keeps state, so the
 * dialog and the list are redrawn from whatever viewState and dialogState the caller passes.
 */
package com.jalveno.app.ui.feature.alertslist.ui.compose

import W.A_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.baseInsetsPadding
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.common.text.fromHtml
import com.jalveno.app.compose.feature.alerts.AlertsList
import com.jalveno.app.compose.feature.alerts.AlertsListCallbacks
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButton
import com.jalveno.app.compose.ui_kit.topnav.BackButton
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.alertslist.ui.AlertsCallbacks
import com.jalveno.app.ui.feature.alertslist.ui.AlertsListDialogState
import com.jalveno.app.ui.feature.alertslist.ui.AlertsListViewState

@Composable
fun AlertsListRoot(
    modifier: A_2,
    viewState: AlertsListViewState,
    dialogState: AlertsListDialogState,
    callbacks: AlertsCallbacks,
    listCallbacks: AlertsListCallbacks
) {

    // The dialog is emitted separately from the Column below; for None this branch adds nothing,
    // so only the screen is shown.
    when (dialogState) {
        AlertsListDialogState.NotificationsDisabled -> {
            AlertsListNotificationsDialog(
                onConfirmClick = callbacks::onDialogEnableNotificationsClick,
                onDismissClick = callbacks::onDialogDismiss
            )
        }

        AlertsListDialogState.None -> {

        }
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        TopNav(
            middleContent = MiddleContent.Title(
                title = stringResource(R.string.alerts_list_title).fromHtml()
            ),
            rightIconButtonsContent = {
                BackButton(callbacks::onBackClick)
            },
        )

        // floatingContentSize is a pixel size; toDpSize divides by the current density, so a
        // floating area 240 px tall at density 3 gives 80 dp of bottom padding, letting the last
        // alerts scroll clear of the button. The caller's modifier is applied only to the list.
        ScaffoldLayout(
            modifier = Modifier.fillMaxSize(),
            floatingBottomContent = {
                FloatingButton(callbacks)
            },
            content = { floatingContentSize ->
                AlertsList(
                    modifier,
                    viewState.alerts,
                    listCallbacks,
                    // Bottom padding equal to the height of the floating content
                    addBottomPadding = with(LocalDensity.current) { floatingContentSize.toDpSize() }.height
                )
            }
        )
    }
}

@Composable
private fun FloatingButton(callbacks: AlertsCallbacks) {
    Column {
        PrimaryButton(
            text = stringResource(R.string.alerts_list_create_alert),
            enabled = true,
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            onClick = callbacks::onCreateAlertClick
        )

        // The spacer has no content of its own, so its height comes only from baseInsetsPadding;
        // it sits under the button inside the floating content.
        Spacer(Modifier.baseInsetsPadding().fillMaxWidth())
    }
}
