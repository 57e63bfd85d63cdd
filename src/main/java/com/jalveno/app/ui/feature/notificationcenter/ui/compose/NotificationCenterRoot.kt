/*
 * Connects the notification center view model to the UI. It collects the view and dialog state
 * flows, shows the current dialog alongside the screen, intercepts back presses and turns screen
 * callbacks into view model calls. The dialog and the screen recompose on each new emission.
 */
package com.jalveno.app.ui.feature.notificationcenter.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.ui.feature.notificationcenter.ui.NotificationCenterCallbacks
import com.jalveno.app.ui.feature.notificationcenter.ui.NotificationCenterViewModel
import com.jalveno.app.ui.feature.notificationcenter.ui.NotificationChannel
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
internal fun NotificationCenterRoot(
    model: NotificationCenterViewModel = viewModel<NotificationCenterViewModel>(factory = createViewModelFactory(
        envScopeLocal.current,
        NotificationCenterViewModel::class.java
    ))
) {
    val viewState by model.viewState.collectAsState()
    val dialogState by model.dialogState.collectAsState()
    NotificationCenterDialog(
        dialogState,
        model::onDismissPermissionDialog,
        model::onConfirmCryptoAlertsToggle,
        model::dismissDialog,
    )
    // Always enabled, so system back always goes to onBackClicked, the same handler as the
    // screen's onBack callback.
    BackHandler(true, model::onBackClicked)
    NotificationCenter(
        state = viewState,
        callbacks = object : NotificationCenterCallbacks {
            override fun onToggleGeneralNotificationChannel(channel: NotificationChannel) = model.onToggleGeneralChannel(channel)
            override fun onBack() = model.onBackClicked()
            override fun onWarningAction() = model.onRequestPermission()
            override fun onToggleCryptoAlertsChannels(channel: NotificationChannel) = model.onToggleCryptoAlertsChannels(channel)
            // Retry and pull-to-refresh call different model methods: sync and enable.
            override fun onRetry() = model.onSyncNotifications()
            override fun onPullToRefresh() = model.onEnableNotifications()
        }
    )
}
