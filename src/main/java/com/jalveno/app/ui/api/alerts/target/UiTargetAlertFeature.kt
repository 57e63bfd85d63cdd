/*
 * Declares how to build the target alert screen from AlertsTargetParams as an animated screen.
 */
package com.jalveno.app.ui.api.alerts.target

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.ui.api.alerts.target.entity.AlertsTargetParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiTargetAlertFeature {
    /**
     * Params must be given; the animation defaults to the forward one.
     */
    fun getFragmentScreen(
        params: AlertsTargetParams,
        animation: Animation = ScreenAnimations.forwardAnimation
    ): AnimatedScreen
}
