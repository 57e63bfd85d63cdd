/*
 * Provides the onboarding pro screen to navigation: createScreen wraps the given animation, which
 * may be null, in an AnimatedScreen whose builder creates a new ProFragment on each call and
 * ignores the params it receives.
 */
package com.jalveno.app.ui.feature.onboarding.pro

import androidx.fragment.app.Fragment
import com.jalveno.app.ui.api.onboarding.UiOnboardingProFeature
import com.jalveno.app.ui.feature.onboarding.pro.ui.ProFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiOnboardingProFeatureImpl @Inject constructor() : UiOnboardingProFeature {

    override fun createScreen(animation: Animation?): AnimatedScreen {
        return AnimatedScreen(animation = animation) {
            createProFragment(it)
        }
    }

    private fun createProFragment(params: Any): Fragment {
        return ProFragment()
    }
}
