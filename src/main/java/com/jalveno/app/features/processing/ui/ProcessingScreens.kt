/*
 * Exposes a factory for the animated processing screen, whose lambda builds a
 * ProcessingBaseFragment carrying the toolbar navigation icon resource each time the screen is
 * created.
 */
package com.jalveno.app.features.processing.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.jalveno.app.features.processing.ui.base.ProcessingBaseFragment
import com.valsarex.system.navigation.animation.AnimatedScreen

object ProcessingScreens {

    /**
     * Fragment creation is deferred to the lambda, so nothing is built until navigation asks for
     * the screen.
     */
    fun createScreen(toolBarNavigationIcon: Int): AnimatedScreen = AnimatedScreen { fragmentFactory ->
        createFragment(toolBarNavigationIcon, fragmentFactory)
    }

    private fun createFragment(toolBarNavigationIcon: Int, fragmentFactory: FragmentFactory): Fragment {
        return ProcessingBaseFragment.newInstance(toolBarNavigationIcon)
    }

}
