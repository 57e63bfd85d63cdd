package com.jalveno.app.sdk.api.updates

import androidx.lifecycle.Lifecycle
import com.jalveno.app.sdk.api.updates.entity.AppUpdatesEvent
import com.jalveno.app.sdk.api.updates.entity.AppUpdatesState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
/**
 * Public API for the in-app updates subsystem.
 *
 * Exposes state via [state] and events via [events],
 * plus operations for checking, downloading, and installing.
 */
public interface AppUpdatesFeature {

    /**
     * Current high-level updates state.
     * @see AppUpdatesState
     */
    public val state: StateFlow<AppUpdatesState>

    /**
     * One-off events emitted during the update flow
     * (started downloading / ready to install).
     */
    public fun events(): SharedFlow<AppUpdatesEvent>

    /**
     * Starts an update check for the current app instance.
     */
    public fun checkForUpdates()

    /**
     * Starts downloading the update.
     */
    public fun startDownload()

    /**
     * Triggers installation of a downloaded update.
     */
    public fun installUpdate()

    /**
     * Dismisses the current update availability state.
     */
    public fun dismissUpdate()

    /**
     * Binds the feature to the given [lifecycle].
     */
    public fun bindLifecycle(lifecycle: Lifecycle)
}
