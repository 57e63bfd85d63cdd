package com.jalveno.app.sdk.api.settings.notificationcenter.entity

sealed interface NotificationSettingLoadableState {
    // A setting that is still loading counts as switched off.
    val isOn: Boolean
        get() = when (this) {
            is Data -> this.isEnabled
            Loading -> false
        }

    data object Loading : NotificationSettingLoadableState
    /**
     * isEnabled is the stored value; the isEnabled extension and isOn both map Loading to false.
     */
    data class Data(val isEnabled: Boolean) : NotificationSettingLoadableState
}
