package com.jalveno.app.widget.safepal.info

import androidx.fragment.app.FragmentFactory
import com.jalveno.app.ui.api.safepal.info.UiSafepalInfoFeature
import com.jalveno.app.widget.safepal.info.ui.SafepalInfoFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

/**
 * One instance serves the whole app because the module binds it as a singleton. Each getFragmentScreen
 * call still builds a new screen.
 */
class UiSafepalInfoFeatureImpl @Inject constructor() : UiSafepalInfoFeature {
    override fun getFragmentScreen(
        animation: Animation
    ) = AnimatedScreen(
        animation = animation,
        createFragment = ::createFragment
    )

    /**
     * The factory argument is ignored, so every call returns a new fragment with no arguments.
     */
    private fun createFragment(
        screenTransition: FragmentFactory
    ) = SafepalInfoFragment.newInstance()
}
