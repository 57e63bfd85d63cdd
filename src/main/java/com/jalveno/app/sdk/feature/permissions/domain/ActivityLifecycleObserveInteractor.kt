/*
 * Dispatches a Refresh action to the permissions store each time an observed lifecycle resumes, so
 * statuses are reloaded whenever the screen returns to the foreground.
 */
package com.jalveno.app.sdk.feature.permissions.domain

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.jalveno.app.sdk.feature.permissions.domain.redux.PermissionsAction
import com.jalveno.app.sdk.feature.permissions.domain.redux.PermissionsReduxStore
import javax.inject.Inject

internal class ActivityLifecycleObserveInteractor @Inject constructor(
    private val reduxStore: PermissionsReduxStore,
) : DefaultLifecycleObserver {

    /**
     * No refresh happens until this is called; adding the observer to a lifecycle that is already
     * resumed also delivers onResume at once.
     */
    fun addToLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        reduxStore.dispatch(PermissionsAction.Refresh)
    }
}
