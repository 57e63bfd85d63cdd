/*
 * Builds the welcome screen as an AnimatedScreen that carries the caller's animation. The fragment
 * is not created here; the navigation layer calls the lambda with a FragmentFactory, and each call
 * produces a new WelcomeFragment through newInstance.
 */
package com.jalveno.app.ui.feature.welcome

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.ui.api.welcome.UiWelcomeFeature
import com.jalveno.app.ui.feature.welcome.ui.WelcomeFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiWelcomeFeatureImpl
@Inject
constructor() : UiWelcomeFeature {
    override fun createWelcomeScreen(animation: Animation): AnimatedScreen {
        return AnimatedScreen(animation = animation) { factory ->
            createFragment(factory)
        }
    }

    private fun createFragment(factory: FragmentFactory): Fragment {
        return WelcomeFragment.newInstance()
    }
}
