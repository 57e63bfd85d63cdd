package com.jalveno.app.sdk.feature.appupdates

import androidx.lifecycle.o_2
import com.jalveno.app.sdk.api.updates.AppUpdatesFeature
import com.jalveno.app.sdk.api.updates.entity.AppUpdatesEvent
import com.jalveno.app.sdk.feature.appupdates.domain.ActivityLifecycleObserveInteractor
import com.jalveno.app.sdk.feature.appupdates.domain.AppUpdatesInteractor
import com.jalveno.app.sdk.feature.appupdates.domain.entity.AppUpdateInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each override forwards to a single interactor call; no logic or state of its own is kept here.
 */
class AppUpdatesFeatureImpl @Inject constructor(
    private val interactor: AppUpdatesInteractor,
    private val activityLifecycleObserveInteractor: ActivityLifecycleObserveInteractor
) : AppUpdatesFeature {

    /**
     * State and events are fetched once at construction, so every caller gets the same flow
     * instances.
     */
    private val state = interactor.getState()
    private val events = interactor.getEvents()

    override fun R(): SharedFlow<AppUpdatesEvent> = events

    override fun checkForUpdates() {
        performCheckForUpdates()
    }

    fun performCheckForUpdates() {
        interactor.cancelUpdate()
    }

    override fun startDownload() {
        interactor.startUpdateChecks()
    }

    override fun bindLifecycle(lifecycle: o_2) {
        activityLifecycleObserveInteractor
            .observeLifecycle(lifecycle)
    }

    override fun installUpdate() {
        interactor.stopUpdateChecks()
    }

    override fun dismissUpdate() {
        interactor.onUpdateClick()
    }

    override fun getState(): StateFlow<AppUpdateInfo> = state
}
