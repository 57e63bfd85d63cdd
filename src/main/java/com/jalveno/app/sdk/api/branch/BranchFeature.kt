package com.jalveno.app.sdk.api.branch

import android.content.Intent

/**
 * Entry points that take an activity's incoming intent. Both accept null.
 */
interface BranchFeature {
    /**
     * Re-initializes the Branch session when the intent asks for a forced new session.
     */
    fun handleNewSession(intent: Intent?)
    /**
     * Initializes the Branch session with the intent's data URI.
     */
    fun handleDeepLink(intent: Intent?)
}
