package com.jalveno.app.sdk.feature.notificationcenter.domain

/**
 * Reads and writes are synchronous. InitialStateInteractor reads these values directly to build
 * its first state.
 */
internal interface NotificationCenterConfigRepository {
    val isPushEnabled: Boolean
    val isEmailEnabled: Boolean
    val isSmsEnabled: Boolean

    fun setPushEnabled(enabled: Boolean)
    fun setEmailEnabled(enabled: Boolean)
    fun setSmsEnabled(enabled: Boolean)
}
