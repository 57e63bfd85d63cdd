package com.jalveno.app.sdk.api.deeplink

import android.net.Uri
import com.jalveno.app.sdk.api.deeplink.entity.DeepLink
import kotlinx.coroutines.flow.StateFlow
interface DeeplinkFeature {
    val deepLinkFlow: StateFlow<DeepLink>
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
     * Returns once a deep link has arrived or timeoutMs has passed.
     */
    suspend fun waitForDeepLink(timeoutMs: Long)
}
