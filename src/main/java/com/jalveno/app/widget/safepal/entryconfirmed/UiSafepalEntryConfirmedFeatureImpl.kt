/*
 * Exposes the entry-confirmed screen to navigation as an animated screen whose fragment is created
 * only when the navigator invokes the supplied builder lambda.
 */
package com.jalveno.app.widget.safepal.entryconfirmed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.ui.api.safepal.entryconfirmed.UiSafepalEntryConfirmedFeature
import com.jalveno.app.widget.safepal.entryconfirmed.ui.SafepalEntryConfirmedFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiSafepalEntryConfirmedFeatureImpl @Inject constructor() : UiSafepalEntryConfirmedFeature {

    /**
     * The caller's animation passes through unchanged, and each call to the builder lambda yields
     * a new fragment instance.
     */
    override fun getScreen(animation: Animation): AnimatedScreen {
        return AnimatedScreen(
            animation = animation
        ) { fragmentFactory ->
            createFragment(fragmentFactory)
        }
    }

    private fun createFragment(fragmentFactory: FragmentFactory): Fragment {
        return SafepalEntryConfirmedFragment.newInstance()
    }
}
