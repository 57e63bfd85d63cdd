/*
 * Serves the feedback form as an animated navigation screen. The screen carries the caller's
 * animation and a factory that builds FeedbackFormFragment from the key. The key is wrapped in
 * FeedbackFormScreenParams, which the fragment reads back from its arguments.
 */
package com.jalveno.app.ui.feature.feedback.form

import androidx.fragment.app.Fragment
import com.jalveno.app.ui.api.feedback.form.UiFeedbackFormFeature
import com.jalveno.app.ui.feature.feedback.form.ui.FeedbackFormFragment
import com.jalveno.app.ui.feature.feedback.form.ui.FeedbackFormScreenParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiFeedbackFormFeatureImpl @Inject constructor() : UiFeedbackFormFeature {
    override fun getFragmentScreen(key: String, animation: Animation): AnimatedScreen {
        // The fragment is created inside the lambda given to AnimatedScreen, not during this call.
        return AnimatedScreen(animation = animation) {
            createFragment(key)
        }
    }

    private fun createFragment(key: String): Fragment {
        return FeedbackFormFragment.newInstance(FeedbackFormScreenParams(key))
    }
}
