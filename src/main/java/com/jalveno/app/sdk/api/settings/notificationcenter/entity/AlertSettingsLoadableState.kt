package com.jalveno.app.sdk.api.settings.notificationcenter.entity

sealed interface AlertSettingsLoadableState {
    object None : AlertSettingsLoadableState
    data class Data(val settings: AlertSettingsState) : AlertSettingsLoadableState
    data class Error(val error: AlertSettingsError) : AlertSettingsLoadableState
}
