package com.jalveno.app.ui.feature.auth

import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.auth.flow.entity.AuthFlowParams
import com.jalveno.app.ui.feature.auth.ui.Screens
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiAuthFlowFeatureImpl @Inject constructor() : UiAuthFlowFeature {

    /**
     * Turns the public AuthFlowParams into the screen's own params; the animation is passed
     * through unchanged.
     */
    override fun getFragmentScreen(
        params: AuthFlowParams, animation: Animation
    ): AnimatedScreen = Screens.AuthFlowScreen(params.toScreenParams(), animation)

}
