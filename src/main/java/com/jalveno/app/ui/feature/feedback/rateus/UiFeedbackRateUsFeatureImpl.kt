/*
 * Implements the rate-us feature contract by wrapping FeedbackRateUsFragment in an AnimatedScreen
 * that uses the caller's animation.
 */
package com.jalveno.app.ui.feature.feedback.rateus

import com.jalveno.app.ui.api.feedback.rateus.UiFeedbackRateUsFeature
import com.jalveno.app.ui.feature.feedback.rateus.ui.FeedbackRateUsFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

internal class UiFeedbackRateUsFeatureImpl @Inject constructor() : UiFeedbackRateUsFeature {

    /**
     * The fragment is built inside the lambda, so a new one is made each time it is invoked.
     */
    override fun createScreen(animation: Animation): AnimatedScreen =
        AnimatedScreen(animation = animation,
            createFragment = { FeedbackRateUsFragment() })
}
