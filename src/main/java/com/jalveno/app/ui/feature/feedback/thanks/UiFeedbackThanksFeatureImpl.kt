/*
 * Supplies the feedback thanks screen for UiFeedbackThanksFeature. getFragmentScreen pairs the
 * given animation with a fragment factory in an AnimatedScreen. The factory wraps the transaction
 * id in FeedbackThanksScreenParams and passes it to FeedbackThanksFragment.
 */
package com.jalveno.app.ui.feature.feedback.thanks

import androidx.fragment.app.Fragment
import com.jalveno.app.ui.api.feedback.thanks.UiFeedbackThanksFeature
import com.jalveno.app.ui.feature.feedback.thanks.ui.FeedbackThanksFragment
import com.jalveno.app.ui.feature.feedback.thanks.ui.FeedbackThanksScreenParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiFeedbackThanksFeatureImpl @Inject constructor() : UiFeedbackThanksFeature {
    /**
     * The screen is given as a lambda rather than a built fragment, so a fragment is created each
     * time AnimatedScreen invokes it.
     */
    override fun getFragmentScreen(
        transactionId: String,
        animation: Animation,
    ): AnimatedScreen = AnimatedScreen.create(
        animation = animation,
        screen = { createFragment(transactionId) },
    )

    /**
     * The transactionId passes through unchanged, and each call returns a new fragment instance.
     */
    private fun createFragment(transactionId: String): Fragment {
        return FeedbackThanksFragment.newInstance(FeedbackThanksScreenParams(transactionId))
    }
}
