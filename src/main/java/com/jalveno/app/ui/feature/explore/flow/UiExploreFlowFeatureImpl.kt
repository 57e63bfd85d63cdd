/*
 * Gives other features access to the explore flow. It provides a screen that builds the flow
 * fragment and the flow router from the explore tab flow scope. ExploreFlowFragment opens that
 * scope and records its name in DI.exploreTabFlowScope.
 */
package com.jalveno.app.ui.feature.explore.flow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.jalveno.app.base.di.DI
import com.jalveno.app.ui.api.explore.UiExploreFlowFeature
import com.jalveno.app.ui.feature.explore.flow.ui.ExploreFlowFragment
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen

import javax.inject.Inject

import toothpick.Toothpick

class UiExploreFlowFeatureImpl @Inject constructor() : UiExploreFlowFeature {

    override fun getFragmentScreen(): AnimatedScreen = AnimatedScreen {
        createFragment(it)
    }

    /**
     * Ignores the factory and returns a new fragment on every call.
     */
    private fun createFragment(fragmentFactory: FragmentFactory): Fragment {
        return ExploreFlowFragment.newInstance()
    }

    /**
     * Reads DI.exploreTabFlowScope at call time, so the router comes from whichever scope name the
     * fragment stored there last.
     */
    override fun getFlowRouter(): FlowRouter {
        return Toothpick.openScope(DI.exploreTabFlowScope).getInstance(FlowRouter::class.java)
    }
}
