/*
 * Connects an Android lifecycle to the update flow. Once observeLifecycle registers this observer,
 * each resume calls AppUpdatesInteractor.onAppResumed, which asks the repository to check for
 * updates again.
 */
package com.jalveno.app.sdk.feature.appupdates.domain

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import javax.inject.Inject

internal class ActivityLifecycleObserveInteractor @Inject constructor(
    private val interactor: AppUpdatesInteractor
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        interactor.onAppResumed()
    }

    fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }
}
