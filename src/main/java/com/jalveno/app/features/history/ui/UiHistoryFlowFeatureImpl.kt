/*
 * Exposes the history flow to other features. Each request for the flow screen builds a new
 * HistoryFlowFragment, and the router is taken from the scope that fragment opens.
 */
package com.jalveno.app.features.history.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.base.di.DI
import com.jalveno.app.features.history.ui.flow.HistoryFlowFragment
import com.jalveno.app.ui.api.history.flow.UiHistoryFlowFeature
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import javax.inject.Inject
import toothpick.Toothpick

class UiHistoryFlowFeatureImpl @Inject constructor() : UiHistoryFlowFeature {

    private fun createFragment(@Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment {
        return HistoryFlowFragment()
    }

    override fun getFlowScreen(): AnimatedScreen {
        return AnimatedScreen { factory ->
            createFragment(factory)
        }
    }

    override fun getFlowRouter(): FlowRouter {
        // The scope name is assigned when HistoryFlowFragment opens its scope, so this call
        // returns the FlowRouter from that fragment's scope.
        val scope = Toothpick.openScope(DI.historyTabFlowScope)
        return scope.getInstance(FlowRouter::class.java)
    }
}
