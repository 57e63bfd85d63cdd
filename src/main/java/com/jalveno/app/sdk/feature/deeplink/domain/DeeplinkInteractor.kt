package com.jalveno.app.sdk.feature.deeplink.domain

import android.net.Uri

import com.valsarex.system.utils.logError

import javax.inject.Inject

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Coordinates deep link parsing, pending queues, and lifecycle gating.
 */
internal class DeeplinkInteractor @Inject constructor(
    private val deeplinkParseInteractor: DeeplinkParseInteractor,
    private val deeplinkRepository: DeeplinkRepository,
) {

    /**
     * Returns at once if a deep link is already pending; otherwise waits up to
     * [timeoutMs] for one to become pending.
     */
    suspend fun awaitPendingDeepLinks(timeoutMs: Long) {
        if (deeplinkRepository.isLoading()) return

        // Once delivery is enabled, new links bypass the queue and the pending state stays false,
        // so this waits the full timeout.
        withTimeoutOrNull(timeoutMs) {
            deeplinkRepository.getState().first { it }
        }
    }

    /**
     * Clears current deeplink state in repository.
     */
    fun resetDeepLink() {
        deeplinkRepository.clear()
    }

    /**
     * Indicates whether at least one deep link has been observed.
     */
    fun hasReceivedDeepLink(): Boolean =
        deeplinkRepository.isActive()

    /**
     * Indicates whether deep links are waiting for delayed delivery.
     */
    fun hasPendingDeepLinks(): Boolean =
        deeplinkRepository.isLoading()

    /**
     * Parses and stores a raw deep link payload; parse errors are logged.
     */
    fun handleDeepLink(
        uri: Uri,
        referrerId: String?,
        isKnownInstall: Boolean,
    ) {
        try {
            val deepLink = deeplinkParseInteractor.parseDeepLink(uri, referrerId, isKnownInstall)
            deeplinkRepository.storeDeepLink(deepLink)
        } catch (e: DeeplinkParseException) {
            // Only DeeplinkParseException is caught. Other exceptions from parsing or storing
            // reach the caller.
            logError("Deeplink parsing error: ${e.message}")
        }
    }

    /**
     * Pauses delivery so that incoming deep links are queued.
     */
    fun pauseDelivery() {
        deeplinkRepository.load()
    }

    /**
     * Releases pending deep links.
     */
    fun flushPendingDeepLinks() {
        deeplinkRepository.refresh()
    }
}
