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
     * Read once at construction, so every getEffects and getState call returns the same objects
     * the store handed out.
     */
    private val effects = reduxStore.getEvents()
    private val state = reduxStore.getState()

    init {
        // The subscription starts in the constructor and lasts as long as envCoroutineScope;
        // nothing here cancels it.
        refreshByUserAuthorized()
    }

    // Reloads account info, bypassing the cache, on every session event
    private fun refreshByUserAuthorized() {
        sessionFeature.getState()
            .onEach { refresh(skipCache = true) }
            .launchIn(envCoroutineScope)
    }

    override fun getEffects() = effects

    override fun refresh(skipCache: Boolean) {
        reduxStore.refresh(skipCache)
    }

    override fun getState() = state

}
