package com.jalveno.app.ui.feature.explore.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.jalveno.app.ui.api.explore.UiExploreMainFeature
import com.jalveno.app.ui.feature.explore.main.ui.ExploreMainFragment
import com.valsarex.system.navigation.animation.AnimatedScreen

import javax.inject.Inject

class UiExploreMainFeatureImpl @Inject constructor() : UiExploreMainFeature {
    /**
     * Each call yields a new AnimatedScreen. Each invocation creates a fresh
     * ExploreMainFragment and ignores the factory.
     */
    override fun getFragmentScreen(): AnimatedScreen = AnimatedScreen {
        createFragment(it)
    }

    private fun createFragment(fragmentFactory: FragmentFactory): Fragment {
        return ExploreMainFragment()
    }
}
