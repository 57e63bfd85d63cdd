/*
 * Hosts the explore flow. Creating its scope opens a child Toothpick scope under the parent scope
 * and stores the child's name in DI.exploreTabFlowScope. It also installs a flow navigation module
 * built from that scope's FlowRouter. On creation the fragment injects itself from that scope and,
 * only if it has no child fragments yet, sets the explore main screen as root. The view model is
 * created against the same scope name, and navigation-ready callbacks go to it.
 */
package com.jalveno.app.ui.feature.explore.flow.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.jalveno.app.base.di.DI
import com.jalveno.app.ui.api.explore.UiExploreMainFeature
import com.valsarex.system.mvvm.MvvmFlowFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.setScreens
import com.valsarex.system.toothpick.ScopeNameProvider
import com.valsarex.system.toothpick.flowModule
import com.valsarex.system.toothpick.scopeName
import com.valsarex.system.toothpick.uiScopeDelegate

import javax.inject.Inject

import toothpick.Toothpick

class ExploreFlowFragment : MvvmFlowFragment(), ScopeNameProvider {

    /**
     * Lazily takes the parent scope name from scopeName(). It is read when the flow scope is
     * opened.
     */
    private val parentScopeName by lazy { computeProvidedScopeName() }

    // Opens the flow scope under the parent scope and installs its navigation module.
    private val scopeName: String by uiScopeDelegate {
        DI.exploreTabFlowScope = it
        installFlowScope(parentScopeName, it)
    }

    /**
     * Resolves to this fragment's own flow scope name, not the parent name.
     */
    override val providedScopeName by lazy { computeDelegatedScopeName() }

    private lateinit var viewModel: ExploreFlowViewModel

    @Inject
    lateinit var uiExploreMainFeature: UiExploreMainFeature

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before the screen setup below, which reads uiExploreMainFeature.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        // Restored children after recreation are kept; the root screen is set only on a fresh
        // start.
        if (childFragmentManager.fragments.isEmpty()) {
            navigator.setScreens(uiExploreMainFeature.getFragmentScreen())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val factory = createViewModelFactory(scopeName, ExploreFlowViewModel::class.java)
        // viewModel is lateinit and assigned here, so onNavigationReady would throw if called
        // before onCreateView.
        viewModel = ViewModelProvider(this, factory).get(ExploreFlowViewModel::class.java)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onNavigationReady() {
        // The view model's onBackPressed calls router.finishFlow().
        viewModel.onBackPressed()
    }

    companion object {

        fun newInstance(): ExploreFlowFragment {
            return ExploreFlowFragment()
        }

        /**
         * Calls the scopeName() extension, not the private scopeName property of the same name.
         */
        private fun ExploreFlowFragment.computeProvidedScopeName(): String = scopeName()

        private fun ExploreFlowFragment.computeDelegatedScopeName(): String =
            scopeName

        /**
         * The FlowRouter is fetched before the flow module is installed, so Toothpick resolves it
         * from bindings already reachable from the new scope or its parents.
         */
        private fun installFlowScope(providedScopeName: String, delegatedScopeName: String) {
            val scope = Toothpick.openScopes(
                providedScopeName,
                delegatedScopeName
            )
            scope.installModules(
                flowModule(
                    scope.getInstance(FlowRouter::class.java)
                )
            )
        }
    }
}
