package com.jalveno.app.sdk.api.updates

import androidx.lifecycle.o_2
import com.jalveno.app.sdk.api.updates.entity.AppUpdatesEvent
import com.jalveno.app.sdk.api.updates.entity.AppUpdatesState
import i90.f0_2
import i90.p0_2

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
    public val state: p0_2<AppUpdatesState>

    /**
     * One-off events emitted during the update flow
     * (started downloading / ready to install).
     */
    public fun events(): f0_2<AppUpdatesEvent>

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
    public fun bindLifecycle(lifecycle: o_2)
}
