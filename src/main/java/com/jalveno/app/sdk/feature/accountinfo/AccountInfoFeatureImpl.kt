package com.jalveno.app.sdk.feature.accountinfo

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.settings.accountinfo.AccountInfoFeature
import com.jalveno.app.sdk.feature.accountinfo.domain.redux.AccountInfoReduxStore
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class AccountInfoFeatureImpl @Inject constructor(
    private val reduxStore: AccountInfoReduxStore,
    private val sessionFeature: SessionFeature,
    private val envCoroutineScope: EnvCoroutineScope,
) : AccountInfoFeature {

    /**
     * Read once at construction, so every events() call and state read returns the same objects
     * the store handed out.
     */
    private val events = reduxStore.events
    override val state = reduxStore.state

    init {
        // The subscription starts in the constructor and lasts as long as envCoroutineScope;
        // nothing here cancels it.
        refreshByUserAuthorized()
    }

    // Reloads account info, bypassing the cache, on every session event
    private fun refreshByUserAuthorized() {
        sessionFeature.state
            .onEach { refresh(skipCache = true) }
            .launchIn(envCoroutineScope)
    }

    override fun events() = events

    override fun refresh(skipCache: Boolean) {
        reduxStore.refresh(skipCache)
    }

}
