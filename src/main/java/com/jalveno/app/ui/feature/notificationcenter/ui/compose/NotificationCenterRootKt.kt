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

/**
 * By default the view model comes from a factory given the environment name from envScopeLocal.
 */
@Composable
internal fun NotificationCenterRoot(
    model: NotificationCenterViewModel = viewModel<NotificationCenterViewModel>(factory = createViewModelFactory(
        envName = envScopeLocal.current,
        viewModelClass = NotificationCenterViewModel::class.java
    ))
) {
    // Both flows are collected, so the screen and the dialog recompose whenever either one emits.
    val viewState by model.viewState.collectAsState()
    val dialogState by model.dialogState.collectAsState()
    NotificationCenterDialog(
        dialogState,
        model::onGoToSettings,
        model::onTurnOffAlerts,
        model::onCloseDialog,
    )
    // The handler is always enabled, so the system back gesture always goes through model.onBack
    // instead of default back handling.
    BackHandler(true, model::onBack)
    NotificationCenter(
        state = viewState,
        callbacks = object : NotificationCenterCallbacks {
            override fun onChannelEnabledChanged(channel: NotificationChannel) = model.onToggleGeneralChannel(channel)
            override fun onBackClick() = model.onEnableNotifications()
            override fun onOpenSettingsClick() = model.onSyncNotifications()
            override fun onChannelSettingsClick(channel: NotificationChannel) = model.onToggleCryptoAlertsChannels(channel)
            override fun onRetryClick() = model.onRequestPermission()
            override fun onDismiss() = model.onBack()
        }
    )
}
