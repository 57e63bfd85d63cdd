/*
 * Contract for the data side of app updates. The two StateFlows supply resolveState's inputs, and
 * the SharedFlow carries one-off events. The methods start, stop or re-run checks, launch or
 * cancel an update, and track recommended version codes.
 */
package com.jalveno.app.sdk.feature.appupdates.domain

import com.jalveno.app.sdk.api.updates.entity.AppUpdatesEvent
import com.jalveno.app.sdk.feature.appupdates.domain.entity.AppUpdateInfo
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

internal interface AppUpdatesRepository {
    val appUpdateInfo: StateFlow<AppUpdateInfo>

    /**
     * Despite its name, this flow feeds resolveState's isSdkInitialized parameter through
     * AppUpdatesInteractor's combine.
     */
    val versionsInfo: StateFlow<Boolean>

    val events: SharedFlow<AppUpdatesEvent>

    fun launchForceUpdate(isRelaunch: Boolean = false)

    fun cancelUpdate()

    fun startUpdateChecks()

    fun recordRecommendedShown()

    fun stopUpdateChecks()

    fun checkForUpdates()

    fun wasRecommended(
        versionCode: String,
    ): Boolean
}
