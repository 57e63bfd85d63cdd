/*
 * Exposes the language choice screen as an animated navigation screen that builds a
 * LanguageChoiceFragment whenever navigation asks for one, using the animation the caller
 * supplies.
 */
package com.jalveno.app.ui.feature.languagechoice

import androidx.fragment.app.FragmentFactory

import com.jalveno.app.ui.api.settings.languagechoice.UiLanguageChoiceFeature
import com.jalveno.app.ui.feature.languagechoice.ui.LanguageChoiceFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

import javax.inject.Inject

internal class UiLanguageChoiceFeatureImpl @Inject constructor() : UiLanguageChoiceFeature {

    override fun getFragmentScreen(
        animation: Animation,
    ): AnimatedScreen = AnimatedScreen(
        animation = animation,
        createFragment = this::createFragment
    )

    /**
     * The fragment factory argument is ignored, and the fragment is built with its no-argument
     * constructor.
     */
    private fun createFragment(fragmentFactory: FragmentFactory) = LanguageChoiceFragment()
}
