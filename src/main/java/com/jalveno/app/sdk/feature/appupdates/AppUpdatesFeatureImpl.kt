/*
 * Exposes the interactor's state and events flows unchanged and forwards each public call to a
 * single interactor method, with lifecycle binding handed to the lifecycle interactor. The
 * forwarding is checkForUpdates through performCheckForUpdates to interactor.cancelUpdate,
 * startDownload to startUpdateChecks, installUpdate to stopUpdateChecks and dismissUpdate to
 * onUpdateClick.
 */
package com.jalveno.app.sdk.feature.appupdates

import androidx.lifecycle.Lifecycle
import com.jalveno.app.sdk.api.updates.AppUpdatesFeature
import com.jalveno.app.sdk.api.updates.entity.AppUpdatesEvent
import com.jalveno.app.sdk.api.updates.entity.AppUpdatesState
import com.jalveno.app.sdk.feature.appupdates.domain.ActivityLifecycleObserveInteractor
import com.jalveno.app.sdk.feature.appupdates.domain.AppUpdatesInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

internal class AppUpdatesFeatureImpl @Inject constructor(
    private val interactor: AppUpdatesInteractor,
    private val activityLifecycleObserveInteractor: ActivityLifecycleObserveInteractor
) : AppUpdatesFeature {

    /**
     * Read once at construction, so this feature hands out whatever StateFlow the interactor
     * returned at that moment.
     */
    override val state: StateFlow<AppUpdatesState> = interactor.state
    private val events = interactor.events

    override fun events(): SharedFlow<AppUpdatesEvent> = events

    override fun checkForUpdates() {
        performCheckForUpdates()
    }

    fun performCheckForUpdates() {
        interactor.cancelUpdate()
    }

    override fun startDownload() {
        interactor.startUpdateChecks()
    }

    override fun bindLifecycle(lifecycle: Lifecycle) {
        activityLifecycleObserveInteractor
            .observeLifecycle(lifecycle)
    }

    override fun installUpdate() {
        interactor.stopUpdateChecks()
    }

    override fun dismissUpdate() {
        interactor.onUpdateClick()
    }
}
