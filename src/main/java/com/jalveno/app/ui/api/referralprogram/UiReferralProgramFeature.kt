/*
 * Provides two AnimatedScreen builders: the referral screen needs an explicit animation, while the
 * promo-ended screen defaults to ScreenAnimations.backwardAnimation.
 */
package com.jalveno.app.ui.api.referralprogram

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiReferralProgramFeature {
    fun getReferralScreen(animation: Animation): AnimatedScreen
    fun getPromoEndedScreen(
        animation: Animation = ScreenAnimations.backwardAnimation,
    ): AnimatedScreen
}
