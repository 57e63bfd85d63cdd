/*
 * Handles an incoming intent by recording the first app start time once and then asking the
 * interactor to register the device.
 */
package com.jalveno.app.sdk.feature.affiliate

import android.content.Intent
import com.jalveno.app.sdk.api.affiliate.AffiliateFeature
import com.jalveno.app.sdk.feature.affiliate.domain.AffiliateInteractor
import com.valsarex.system.utils.log
import javax.inject.Inject

internal class AffiliateFeatureImpl @Inject constructor(
    private val affiliateInteractor: AffiliateInteractor,
) : AffiliateFeature {

    private fun now() = System.currentTimeMillis()

    private fun setupFirstAppStartTime() {
        // A value of 0 means no time has been recorded yet. The current time is stored only on the
        // first call, and later intents keep that value.
        if (affiliateInteractor.getRegistrationTime() == 0L) {
            affiliateInteractor.setRegistrationTime(now())
            log("[Affise] setup initial firstAppStartTime = ${affiliateInteractor.getRegistrationTime()}")
        }
    }

    override fun handleIntent(intent: Intent) {
        setupFirstAppStartTime()
        log("[Affise] --->")
        affiliateInteractor.registerDevice()
    }
}
