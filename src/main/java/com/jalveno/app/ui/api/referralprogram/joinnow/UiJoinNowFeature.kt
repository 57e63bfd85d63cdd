/*
 * Builds an AnimatedScreen from caller-supplied JoinNowParams; leaving out animation makes Kotlin
 * use ScreenAnimations.forwardAnimation, as the coin info and market stats features do.
 */
package com.jalveno.app.ui.api.referralprogram.joinnow

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.ui.api.referralprogram.joinnow.entity.JoinNowParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

/**
 * Used to navigate to Join Now
 */
interface UiJoinNowFeature {
    fun getJoinNowScreen(
        params: JoinNowParams,
        animation: Animation = ScreenAnimations.forwardAnimation,
    ): AnimatedScreen
}
