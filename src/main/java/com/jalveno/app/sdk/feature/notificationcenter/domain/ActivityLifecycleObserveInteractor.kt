/*
 * Refreshes the general notification state through the shared redux store whenever an observed
 * lifecycle owner resumes.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.jalveno.app.sdk.feature.notificationcenter.domain.redux.GeneralNotificationsAction
import com.jalveno.app.sdk.feature.notificationcenter.domain.redux.NotificationCenterReduxStore
import javax.inject.Inject

internal class ActivityLifecycleObserveInteractor @Inject constructor(
    private val reduxStore: NotificationCenterReduxStore,
) : DefaultLifecycleObserver {

    fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    /**
     * A lifecycle replays events up to its current state to a newly added observer, so registering
     * on an owner that is already resumed triggers a refresh at once.
     */
    override fun onResume(owner: LifecycleOwner) {
        reduxStore.dispatch(GeneralNotificationsAction.Refresh)
    }
}
