/*
 * Provides a debug menu screen that has no content. The screen object itself is created normally,
 * and only the step that builds its fragment fails.
 */
package com.jalveno.app.ui.feature.debugmenu

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.ui.api.debugmenu.UiDebugMenuFeature
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiDebugMenuFeatureImpl @Inject constructor() : UiDebugMenuFeature {
    override fun createScreen(animation: Animation): AnimatedScreen {
        return AnimatedScreen(
            animation = animation,
            createFragment = { fragmentManager ->
                throwUnavailable(fragmentManager)
            }
        )
    }

    // This screen can never be created
    private fun throwUnavailable(fragmentManager: FragmentFactory): Fragment {
        // Thrown only when navigation asks the screen for its fragment, so navigating here fails
        // with an IllegalStateException that has no message.
        throw IllegalStateException()
    }
}
