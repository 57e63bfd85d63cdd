/*
 * Exposes two password reset screens as AnimatedScreen values: one built from SetNewPasswordParams
 * with a backward default transition, and one that takes no params and has a forward default.
 */
package com.jalveno.app.ui.api.auth.passwordreset

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.ui.api.auth.passwordreset.entity.SetNewPasswordParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiPasswordResetFeature {

    fun getSetNewPasswordFragmentScreen(
        params: SetNewPasswordParams,
        animation: Animation = ScreenAnimations.backwardAnimation
    ): AnimatedScreen
    fun getRequestEmailFragmentScreen(animation: Animation = ScreenAnimations.forwardAnimation): AnimatedScreen
}
