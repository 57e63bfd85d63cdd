/*
 * Turns a public auth flow request into a navigable screen: the injected implementation maps
 * AuthFlowParams field by field into AuthFlowScreenParams and wraps them, with the caller's
 * animation, in Screens.AuthFlowScreen.
 */
package com.jalveno.app.ui.feature.auth

import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.auth.flow.entity.AuthFlowParams
import com.jalveno.app.ui.feature.auth.ui.Screens
import com.jalveno.app.ui.feature.auth.ui.flow.AuthFlowScreenParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiAuthFlowFeatureImpl @Inject constructor() : UiAuthFlowFeature {

    override fun getFragmentScreen(
        params: AuthFlowParams, animation: Animation
    ): AnimatedScreen = Screens.AuthFlowScreen(params.toScreenParams(), animation)

}

/**
 * Copies the four flags one to one; a flag added to AuthFlowParams is not carried to the screen
 * unless it is also mapped here.
 */
internal fun AuthFlowParams.toScreenParams(): AuthFlowScreenParams = AuthFlowScreenParams(
    exitOnSuccessfulAuth = exitOnSuccessfulAuth,
    navigatedFromLockedAppPart = navigatedFromLockedAppPart,
    onExitPerformSkip = onExitPerformSkip,
    openedForReferralPromoFromJoinNow = openedForReferralPromoFromJoinNow,
)
