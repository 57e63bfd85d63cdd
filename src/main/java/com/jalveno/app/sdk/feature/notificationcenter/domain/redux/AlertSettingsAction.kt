/*
 * Inputs to the alert settings reducer: a refresh, the user's toggles for target price and
 * movement alerts, and the results of the load and of each toggle's save.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsError
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingError
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingLoadableState

internal sealed interface AlertSettingsAction : ReduxAction {
    data object Refresh : AlertSettingsAction
    /**
     * The save this toggle leads to comes back, through the store, as
     * ToggleTargetPriceAlertsSuccess or ToggleTargetPriceAlertsError.
     */
    data object ToggleTargetPriceAlertsEnabled : AlertSettingsAction
    data object ToggleMovementAlertsEnabled : AlertSettingsAction
    data class DataDidLoad(val state: AlertSettingsState) : AlertSettingsAction
    data class DataLoadError(val error: AlertSettingsError) : AlertSettingsAction
    /**
     * Carries the new settings the store just saved successfully, taken from the side effect.
     */
    data class ToggleTargetPriceAlertsSuccess(val state: AlertSettingsState) : AlertSettingsAction
    data class ToggleMovementAlertsSuccess(val state: AlertSettingsState) : AlertSettingsAction

    /** Carries the setting as it was before the toggle, to put back. */
    data class ToggleTargetPriceAlertsError(
        val error: NotificationSettingError,
        val targetPriceAlertsState: NotificationSettingLoadableState,
    ) : AlertSettingsAction

    /**
     * Like the target price error, carries the movement alert setting from before the toggle, read
     * from the side effect's old settings.
     */
    data class ToggleMovementAlertsError(
        val error: NotificationSettingError,
        val movementPriceAlertsState: NotificationSettingLoadableState,
    ) : AlertSettingsAction
}
