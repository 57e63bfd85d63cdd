/*
 * Models an alert setting as either still loading or loaded with an enabled flag. While loading,
 * isChecked reads false, so a toggle shows unchecked until data arrives.
 */
package com.jalveno.app.sdk.api.settings.notificationcenter.entity

sealed interface AlertSettingLoadableState {

    val isChecked: Boolean
        get() = when (this) {
            is Data -> isEnabled
            Loading -> false
        }

    data object Loading : AlertSettingLoadableState

    data class Data(
        val isEnabled: Boolean,
    ) : AlertSettingLoadableState
}
