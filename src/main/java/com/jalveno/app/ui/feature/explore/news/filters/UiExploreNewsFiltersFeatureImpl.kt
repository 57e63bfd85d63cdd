/*
 * Supplies the news filters screen to navigation: createScreen wraps the given animation and a
 * fragment builder in an AnimatedScreen, which later calls createFragment to get a new
 * NewsFiltersFragment.
 */
package com.jalveno.app.ui.feature.explore.news.filters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.ui.api.explore.news.main.filters.UiExploreNewsFiltersFeature
import com.jalveno.app.ui.feature.explore.news.filters.ui.NewsFiltersFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

/**
 * The constructor takes no parameters, so injection needs no bindings to build this class.
 */
class UiExploreNewsFiltersFeatureImpl @Inject constructor(

) : UiExploreNewsFiltersFeature {

    override fun createScreen(animation: Animation): AnimatedScreen {
        return AnimatedScreen(
            animation = animation,
            createFragment = ::createFragment,
        )
    }

    /**
     * The FragmentFactory argument is ignored because the fragment takes no arguments.
     */
    private fun createFragment(factory: FragmentFactory): Fragment {
        return NewsFiltersFragment()
    }

}
