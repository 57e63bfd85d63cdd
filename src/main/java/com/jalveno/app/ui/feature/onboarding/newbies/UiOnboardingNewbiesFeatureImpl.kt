/*
 * Provides the newbie onboarding screen as an AnimatedScreen whose factory builds a NewbieFragment
 * with no arguments, so each run of the factory yields a new fragment.
 */
package com.jalveno.app.ui.feature.onboarding.newbies

import com.jalveno.app.ui.api.onboarding.UiOnboardingNewbiesFeature
import com.jalveno.app.ui.feature.onboarding.newbies.ui.NewbieFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

internal class UiOnboardingNewbiesFeatureImpl @Inject constructor(
) : UiOnboardingNewbiesFeature {

    override fun createScreen(
        animation: Animation,
    ): AnimatedScreen = AnimatedScreen.create(
        animation = animation,
        createFragment = {
            NewbieFragment()
        }
    )
}
