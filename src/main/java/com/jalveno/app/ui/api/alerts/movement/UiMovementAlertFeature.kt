/*
 * Declares how to build the movement alert screen from its params as an animated screen.
 */
package com.jalveno.app.ui.api.alerts.movement

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.ui.api.alerts.movement.entity.AlertMovementParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiMovementAlertFeature {
    /**
     * Params must always be given, unlike the list feature; the animation defaults to the forward
     * one.
     */
    fun getFragmentScreen(
        params: AlertMovementParams,
        animation: Animation = ScreenAnimations.forwardAnimation
    ): AnimatedScreen
}
