/*
 * Supplies the referral program's navigation screens. Each method pairs the caller's animation
 * with a lambda that builds a new fragment: reward details for the referral screen and promo ended
 * for the promo-ended screen.
 */
package com.jalveno.app.ui.feature.referralprogram

import com.jalveno.app.ui.api.referralprogram.UiReferralProgramFeature
import com.jalveno.app.ui.feature.referralprogram.promoended.ui.PromoEndedFragment
import com.jalveno.app.ui.feature.referralprogram.rewarddetails.ui.RewardDetailsFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

internal class UiReferralProgramFeatureImpl @Inject constructor() : UiReferralProgramFeature {

    override fun getReferralScreen(animation: Animation): AnimatedScreen {
        // The fragment is not built here; it is built each time the lambda is invoked.
        return AnimatedScreen(animation = animation) {
            RewardDetailsFragment.newInstance()
        }
    }

    override fun getPromoEndedScreen(animation: Animation): AnimatedScreen {
        return AnimatedScreen(animation = animation) {
            PromoEndedFragment.newInstance()
        }
    }
}
