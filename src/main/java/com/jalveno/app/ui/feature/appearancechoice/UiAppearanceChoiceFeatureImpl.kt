/*
 * Exposes the appearance-choice screen to navigation: getFragmentScreen pairs the caller's
 * animation with a lambda that builds a new AppearanceChoiceFragment each time it is invoked.
 */
package com.jalveno.app.ui.feature.appearancechoice

import androidx.fragment.app.Fragment
import com.jalveno.app.ui.api.settings.appearancechoice.UiAppearanceChoiceFeature
import com.jalveno.app.ui.feature.appearancechoice.ui.AppearanceChoiceFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiAppearanceChoiceFeatureImpl @Inject constructor() : UiAppearanceChoiceFeature {

    private fun createFragment(): Fragment {
        return AppearanceChoiceFragment()
    }

    override fun getFragmentScreen(animation: Animation): AnimatedScreen {
        // No fragment exists until AnimatedScreen invokes this lambda.
        return AnimatedScreen(animation = animation) { createFragment() }
    }
}
