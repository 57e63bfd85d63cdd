/*
 * On each refresh-success event, clears the pending login redirect and may prompt the user to
 * enable notifications.
 */
package com.jalveno.app.features.exchange.ui.calculator

import androidx.lifecycle.viewModelScope
import com.jalveno.app.sdk.api.auth.login.entity.isAuthorized
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationCenterChannelEvent
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isAllEnabled
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class RefreshSuccessHandler(
    private val viewModel: CalculatorViewModel,
    private val checkNotifications: Boolean,
) : FlowCollector<NotificationCenterChannelEvent.RefreshSuccess> {

    override suspend fun emit(value: NotificationCenterChannelEvent.RefreshSuccess) {
        // Cleared on every event, even when no prompt follows.
        viewModel.pendingLoginRedirect = false
        // Prompts only if the constructor flag is set, login state is authorized and notification
        // settings are not all enabled.
        if (checkNotifications && viewModel.authLoginFeature.loginStateFlow.value.isAuthorized &&
            !viewModel.notificationCenterFeature.generalStateFlow.value.isAllEnabled) {
            // Runs in viewModelScope, so emit returns at once and the dialog can still appear
            // after collection stops.
            viewModel.viewModelScope.launch {
                delay(200)
                viewModel.calculatorDialogStateFlow.emit(CalculatorDialogState.EnableNotifications)
            }
        }
    }
}
