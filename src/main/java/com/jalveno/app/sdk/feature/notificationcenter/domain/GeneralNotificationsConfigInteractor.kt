/*
 * Gives the push, email and SMS flags of NotificationCenterConfigRepository a thin domain-layer
 * face: each property reads the repository again on every access and each setter writes straight
 * through, keeping no state here.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain

import javax.inject.Inject

internal class GeneralNotificationsConfigInteractor @Inject constructor(
    private val configRepository: NotificationCenterConfigRepository
) {
    val isPushEnabled get() = configRepository.isPushEnabled
    val isEmailEnabled get() = configRepository.isEmailEnabled
    val isSmsEnabled get() = configRepository.isSmsEnabled

    fun setPushEnabled(value: Boolean) {
        configRepository.setPushEnabled(value)
    }

    fun setEmailEnabled(value: Boolean) {
        configRepository.setEmailEnabled(value)
    }

    fun setSmsEnabled(value: Boolean) {
        configRepository.setSmsEnabled(value)
    }
}
