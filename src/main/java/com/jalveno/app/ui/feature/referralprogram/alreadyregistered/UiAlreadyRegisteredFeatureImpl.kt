/*
 * Supplies the already-registered screen as an AnimatedScreen that pairs the given animation with
 * a lambda creating a new AlreadyRegisteredFragment.
 */
package com.jalveno.app.ui.feature.referralprogram.alreadyregistered

import com.jalveno.app.ui.api.referralprogram.alreadyregistered.UiAlreadyRegisteredFeature
import com.jalveno.app.ui.feature.referralprogram.alreadyregistered.ui.AlreadyRegisteredFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

internal class UiAlreadyRegisteredFeatureImpl @Inject constructor() : UiAlreadyRegisteredFeature {

    override fun getFragmentScreen(animation: Animation): AnimatedScreen {
        // The lambda ignores its single argument because the fragment needs no input.
        return AnimatedScreen(animation = animation) { _ ->
            AlreadyRegisteredFragment.createFragment()
        }
    }

}
