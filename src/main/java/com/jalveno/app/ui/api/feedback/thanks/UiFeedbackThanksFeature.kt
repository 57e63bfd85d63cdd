/*
 * Contract for getting an animated fragment screen for a transaction ID, which defaults to the
 * forward screen animation.
 */
package com.jalveno.app.ui.api.feedback.thanks

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiFeedbackThanksFeature {

    fun getFragmentScreen(
        transactionId: String,
        animation: Animation = ScreenAnimations.forwardAnimation
    ): AnimatedScreen

}
