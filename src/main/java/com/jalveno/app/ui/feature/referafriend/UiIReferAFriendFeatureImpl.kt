/*
 * Supplies the refer-a-friend screen to navigation. createScreen wraps a fragment builder in an
 * AnimatedScreen that carries the caller's animation, and the builder makes a new
 * ReferAFriendFragment through createInstance each time it runs.
 */
package com.jalveno.app.ui.feature.referafriend

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.jalveno.app.ui.api.referafriend.UiReferAFriendFeature
import com.jalveno.app.ui.feature.referafriend.ui.ReferAFriendFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

import javax.inject.Inject

class UiIReferAFriendFeatureImpl @Inject constructor() : UiReferAFriendFeature {

    override fun createScreen(animation: Animation): AnimatedScreen {
        return AnimatedScreen(animation = animation) {
            createFragment(it)
        }
    }

    private fun createFragment(fragmentFactory: FragmentFactory): Fragment {
        return ReferAFriendFragment.createInstance()
    }
}
