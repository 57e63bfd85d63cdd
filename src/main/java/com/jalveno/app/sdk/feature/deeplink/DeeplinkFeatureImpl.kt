package com.jalveno.app.sdk.feature.deeplink

import android.net.Uri

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.api.deeplink.entity.DeepLink
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.splash.SplashFeature
import com.jalveno.app.sdk.api.splash.entity.SplashAnimationState
import com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkEventBus
import com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkInteractor

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Implementation of [DeeplinkFeature] that manages deep link handling.
 *
 * Responsibilities:
 * - Receive deep links
 * - Parse deep links using DeeplinkInteractor
 * - Coordinate link delivery based on splash screen state
 *
 * Deep Link Flow:
 * 1. pushDeepLink() is called with raw URI data
 * 2. DeeplinkInteractor parses the link
 * 3. Pending links queued until splash animation completes
 * 4. Flushed to DeeplinkEventBus for app-wide distribution
 *
 * @property splashFeature Used to synchronize link delivery with splash animation
 * @property deeplinkInteractor Handles parsing and state management
 * @property dispatchers Provides coroutine dispatchers
 * @property deepLinkEventBus Broadcasts parsed links to subscribers
 * @property envCoroutineScope Scope in which the splash state is collected
 */
internal class DeeplinkFeatureImpl @Inject constructor(
    private val splashFeature: SplashFeature,
    private val deeplinkInteractor: DeeplinkInteractor,
    private val dispatchers: Dispatchers,
    private val deepLinkEventBus: DeeplinkEventBus,
    private val envCoroutineScope: EnvCoroutineScope,
) : DeeplinkFeature {

    /**
     * Collection starts at construction, so pausing and flushing follow the splash state without
     * any separate start call.
     */
    init {
        observeSplashState()
    }

    /**
     * Observes splash animation state to coordinate deep link delivery.
     *
     * State Handling:
     * - NotStarted: Pause delivery (queue incoming links)
     * - InProgress: No action
     * - Finished: Flush all pending links to app
     */
    private fun observeSplashState() {
        splashFeature.animationState
            .onEach { state ->
                when (state) {
                    // Delivery already starts disabled in the repository, so links queue before
                    // this arrives. NotStarted matters mainly after an earlier Finished, when it
                    // queues links again.
                    SplashAnimationState.NotStarted -> deeplinkInteractor.pauseDelivery()
                    SplashAnimationState.InProgress -> { /* wait */ }
                    // Sends queued links to the bus, dropping Unknown ones, and turns on direct
                    // delivery for links that arrive later.
                    SplashAnimationState.Finished -> deeplinkInteractor.flushPendingDeepLinks()
                }
            }
            .flowOn(dispatchers.unconfinedDispatcher())
            .launchIn(envCoroutineScope)
    }

    /**
     * Resets the current deep link state.
     */
    override fun clear() {
        // Only sends DeepLink.None to the bus. Queued links and the received flag are left
        // unchanged.
        deeplinkInteractor.resetDeepLink()
    }

    /**
     * @return true if at least one link has been received
     */
    override fun isReady(): Boolean = deeplinkInteractor.hasReceivedDeepLink()

    /**
     * Checks if there are queued links waiting for delivery.
     * @return true if pending links exist
     */
    override fun hasPendingLink(): Boolean = deeplinkInteractor.hasPendingDeepLinks()

    /**
     * Pushes raw deep link data for parsing and delivery.
     *
     * @param uri The deep link URI
     * @param referrerId Source application identifier
     * @param isKnownInstall Whether the install is already known
     */
    override fun pushDeepLink(uri: Uri, referrerId: String?, isKnownInstall: Boolean) {
        // Parse failures are logged and swallowed. A link that fails to parse is neither queued
        // nor counted as received.
        deeplinkInteractor.handleDeepLink(uri, referrerId, isKnownInstall)
    }

    /**
     * Returns at once if a deep link is pending; otherwise waits for one.
     *
     * @param timeoutMs Maximum time to wait
     */
    override suspend fun waitForDeepLink(timeoutMs: Long) {
        // Also returns quietly when the time runs out, with no sign of whether a link arrived.
        deeplinkInteractor.awaitPendingDeepLinks(timeoutMs)
    }

    /**
     * Provides the current deep link state of the event bus.
     */
    override val deepLinkFlow: StateFlow<DeepLink> = deepLinkEventBus.state
}
