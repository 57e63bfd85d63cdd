/*
 * Buffers deep links until delivery is enabled, then passes them to the event bus. storeDeepLink
 * sends a link at once when delivery is on, and otherwise queues it and sets pendingState; refresh
 * forwards queued non-Unknown links in order and enables delivery, while load disables it.
 */
package com.jalveno.app.sdk.feature.deeplink.data

import com.jalveno.app.sdk.api.deeplink.entity.DeepLink
import com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkEventBus
import com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Internal storage implementation for DeepLink events with pending state buffering.
 */
internal class DeeplinkRepositoryImpl @Inject constructor(
    private val deepLinkEventBus: DeeplinkEventBus
) : DeeplinkRepository {

    private var deepLinkReceived = false
    /**
     * Starts false, so links stored before the first refresh are queued.
     */
    private var deliveryEnabled = false
    private val pendingDeepLinks = mutableListOf<DeepLink>()

    private val pendingState = MutableStateFlow(false)

    override fun clear() {
        deepLinkEventBus.sendDeepLink(DeepLink.None)
    }

    /**
     * Stays true after clear, because nothing in this class resets it.
     */
    override fun isActive(): Boolean = deepLinkReceived

    override fun isLoading(): Boolean = pendingDeepLinks.isNotEmpty()

    override fun refresh() {
        // Unknown links are skipped here and then discarded by the clear below.
        pendingDeepLinks
            .filter { it !is DeepLink.Unknown }
            .forEach(deepLinkEventBus::sendDeepLink)
        pendingDeepLinks.clear()
        deliveryEnabled = true
        pendingState.value = false
    }

    override fun getState(): StateFlow<Boolean> = pendingState

    override fun load() {
        deliveryEnabled = false
    }

    override fun storeDeepLink(deeplink: DeepLink) {
        deepLinkReceived = true
        if (deliveryEnabled) {
            deepLinkEventBus.sendDeepLink(deeplink)
        } else {
            pendingDeepLinks.add(deeplink)
            pendingState.value = true
        }
    }
}
