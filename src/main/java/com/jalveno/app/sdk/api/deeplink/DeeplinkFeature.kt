package com.jalveno.app.sdk.api.deeplink

import android.net.Uri
import i90.p0_2

interface DeeplinkFeature {
    val deepLinkFlow: p0_2<DeeplinkFeatureState?>
    fun isReady(): Boolean
    fun hasPendingLink(): Boolean
    fun clear()
    /**
     * isKnownInstall has no default, so callers that skip referrerId must pass it by name.
     */
    fun pushDeepLink(
        uri: Uri,
        referrerId: String? = null,
        isKnownInstall: Boolean
    )

    /**
     * Returns a non-null state, unlike deepLinkFlow, whose values may be null.
     */
    suspend fun waitForDeepLink(timeoutMs: Long): DeeplinkFeatureState
}
