/*
 * Refreshes discounts whenever an observed lifecycle starts: register adds this observer, and each
 * onStart dispatches ExchangeDiscountsActionRefresh to the DiscountsReduxStore.
 */
package com.jalveno.app.sdk.feature.discounts.domain

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.jalveno.app.sdk.feature.discounts.domain.redux.DiscountsReduxStore
import com.jalveno.app.sdk.feature.discounts.domain.redux.ExchangeDiscountsActionRefresh
import javax.inject.Inject

internal class ActivityLifecycleObserveInteractor @Inject constructor(
    private val reduxStore: DiscountsReduxStore
) : DefaultLifecycleObserver {

    /**
     * Registering on a lifecycle that has already started delivers onStart at once, so a refresh
     * follows registration.
     */
    fun register(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        reduxStore.dispatch(ExchangeDiscountsActionRefresh)
    }

}
