package com.jalveno.app.ui.feature.passwordchange

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.ui.api.settings.passwordchange.UiPasswordChangeFeature
import com.jalveno.app.ui.feature.passwordchange.ui.flow.PasswordChangeFlowFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

/**
 * Builds the password change screen for navigation, using the transition the caller passes in.
 */
class UiPasswordChangeFeatureImpl @Inject constructor() : UiPasswordChangeFeature {

    override fun getFragmentScreen(animation: Animation): AnimatedScreen {
        return AnimatedScreen(
            animation = animation,
            createFragment = ::createFragment
        )
    }

    /**
     * The factory argument is unused. Each call returns a new fragment instance: the flow that
     * holds the password change screen (its finishFlow closes that flow).
     */
    private fun createFragment(fragmentFactory: FragmentFactory): Fragment {
        return PasswordChangeFlowFragment()
    }
}
