package com.jalveno.app.sdk.feature.appupdates.domain

import com.jalveno.app.sdk.feature.appupdates.domain.entity.AppUpdateInfo

import i90.f0_2
import i90.p0_2

internal interface AppUpdatesRepository {
    val appUpdateInfo: p0_2<AppUpdateInfo>

    /**
     * This value is consumed as isSdkInitialized when the state is resolved.
     */
    val versionsInfo: p0_2<Boolean>

    val events: f0_2<AppUpdatesRepositoryEvent>

    fun launchForceUpdate(isRelaunch: Boolean = false)

    fun cancelUpdate()

    fun startUpdateChecks()

    fun recordRecommendedShown()

    fun stopUpdateChecks()

    fun checkForUpdates()

    /**
     * The version code is passed as its decimal string, for example 125 becomes "125".
     */
    fun wasRecommended(
        versionCode: String,
    ): Boolean
}
