/*
 * Redux load state of the alert settings: nothing yet, the loaded AlertSettingsState, or an
 * AlertSettingsError.
 */
package com.jalveno.app.sdk.api.settings.notificationcenter.entity

import com.jalveno.app.base.domain.redux.ReduxState

sealed interface AlertSettingsLoadableState : ReduxState {
    object None : AlertSettingsLoadableState
    data class Data(val settings: AlertSettingsState) : AlertSettingsLoadableState
    data class Error(val error: AlertSettingsError) : AlertSettingsLoadableState
}
