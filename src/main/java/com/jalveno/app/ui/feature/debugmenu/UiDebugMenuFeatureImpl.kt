package com.jalveno.app.ui.feature.debugmenu

import androidx.fragment.app.q_2
import androidx.fragment.app.z_2
import com.jalveno.app.ui.api.debugmenu.UiDebugMenuFeature
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiDebugMenuFeatureImpl @Inject constructor() : UiDebugMenuFeature {
    /**
     * Building the screen succeeds; only its onCreate throws, when navigation actually shows it.
     */
    override fun createScreen(animation: Animation): AnimatedScreen {
        return AnimatedScreen.create(
            animation = animation,
            onCreate = { fragmentManager ->
                throwUnavailable(fragmentManager)
            }
        )
    }

    // This screen can never be created
    private fun throwUnavailable(fragmentManager: z_2): q_2 {
        // Any navigation to this screen crashes with no message.
        throw IllegalStateException()
    }
}
