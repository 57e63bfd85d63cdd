/*
 * Declares one entry point that receives an Android Intent for handling.
 */
package com.jalveno.app.sdk.api.affiliate

import android.content.Intent

interface AffiliateFeature {
    fun handleIntent(intent: Intent)
}
