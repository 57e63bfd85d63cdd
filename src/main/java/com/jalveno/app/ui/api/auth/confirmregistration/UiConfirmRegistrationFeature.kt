/*
 * Turns ConfirmRegistrationParams into an AnimatedScreen, with ScreenAnimations.backwardAnimation
 * as the default transition, unlike the forward default of the check-inbox screen.
 */
package com.jalveno.app.ui.api.auth.confirmregistration

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.ui.api.auth.confirmregistration.entity.ConfirmRegistrationParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiConfirmRegistrationFeature {

    fun getFragmentScreen(
        params: ConfirmRegistrationParams,
        animation: Animation = ScreenAnimations.backwardAnimation
    ): AnimatedScreen
}
