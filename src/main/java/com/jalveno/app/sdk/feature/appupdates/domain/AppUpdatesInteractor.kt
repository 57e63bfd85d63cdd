/*
 * Exposes the app update state and turns user actions into repository calls. The state comes from
 * passing the repository's update info, its Boolean flow and the remote config version list
 * through CheckAppUpdateAvailabilityInteractor.resolveState. Clicks, cancellation, starting and
 * stopping checks, and app resumes are forwarded to AppUpdatesRepository. Events are passed
 * through unchanged.
 */
package com.jalveno.app.sdk.feature.appupdates.domain

import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.updates.entity.AppUpdatesState

import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

internal class AppUpdatesInteractor @Inject constructor(
    private val repository: AppUpdatesRepository,
    remoteConfigFeature: RemoteConfigFeature,
    private val checkAppUpdateAvailability: CheckAppUpdateAvailabilityInteractor,
    scope: EnvCoroutineScope
) {

    // Recomputed whenever the update info, the SDK state or the remote versions list changes.
    val state: StateFlow<AppUpdatesState> =
        combine(
                repository.appUpdateInfo,
                repository.versionsInfo,
                remoteConfigFeature.versionUpdateInfos,
                checkAppUpdateAvailability::resolveState
            )
        .stateIn(
            scope,
            SharingStarted.Eagerly,
            checkAppUpdateAvailability.resolveState(
                repository.appUpdateInfo.value,
                repository.versionsInfo.value,
                remoteConfigFeature.versionUpdateInfos.value
            )
        )

    val events = repository.events

    fun startUpdateChecks() {
        repository.startUpdateChecks()
    }

    fun stopUpdateChecks() {
        repository.stopUpdateChecks()
    }

    fun onUpdateClick() {
        // Reads the current snapshot. stateIn computes its initial value synchronously, so this is
        // defined even before combine has emitted.
        when (val state = state.value) {
            is AppUpdatesState.Available.Force -> {
                repository.launchForceUpdate()
            }

            is AppUpdatesState.Available.Recommended -> {
                // A recommended update that is already downloading is not recorded again.
                // Recording matters because resolveState turns a Recommended version into Silent
                // once repository.wasRecommended reports its code.
                if (!state.isInProgress) {
                    repository.recordRecommendedShown()
                }
            }

            // These states offer nothing to act on, so a click is ignored. Listing them keeps
            // every subtype handled explicitly.
            AppUpdatesState.Available.Silent,
            AppUpdatesState.None,
            AppUpdatesState.Unavailable -> Unit
        }
    }

    fun cancelUpdate() {
        repository.cancelUpdate()
    }

    fun onAppResumed() {
        repository.checkForUpdates()
    }
}
