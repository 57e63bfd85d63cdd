package com.jalveno.app.ui

import com.valsarex.system.navigation.animation.AnimatedScreen

/**
 * The app's top-level screens on the root router.
 */
object Screens {
    /** The top flow: the tabs with the welcome or onboarding screen over them. */
    fun home(): AnimatedScreen = AnimatedScreen { TopFlowFragment() }
}
