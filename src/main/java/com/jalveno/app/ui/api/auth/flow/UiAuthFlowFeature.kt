/*
 * Produces the auth flow's AnimatedScreen, with backward animation as the default.
 */
package com.jalveno.app.ui.api.auth.flow

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.ui.api.auth.flow.entity.AuthFlowParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiAuthFlowFeature {

    fun getFragmentScreen(
        params: AuthFlowParams = AuthFlowParams(
            exitOnSuccessfulAuth = true,
            navigatedFromLockedAppPart = false,
            onExitPerformSkip = false,
            openedForReferralPromoFromJoinNow = false
        ),
        animation: Animation = ScreenAnimations.backwardAnimation,
    ): AnimatedScreen
}
