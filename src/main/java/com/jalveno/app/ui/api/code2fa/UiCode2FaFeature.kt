/*
 * Builds the animated screen for the Code2Fa step from its params. It uses the forward animation
 * unless the caller passes another.
 */
package com.jalveno.app.ui.api.code2fa

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.ui.api.code2fa.entity.Code2FaParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiCode2FaFeature {
    fun getFragmentScreen(
        params: Code2FaParams,
        animation: Animation = ScreenAnimations.forwardAnimation
    ): AnimatedScreen
}
