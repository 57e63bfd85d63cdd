/*
 * Hosts the history tab's navigation flow. The first read of scopeName opens a child scope under
 * the parent scope, publishes its name in DI.historyTabFlowScope and installs a flow module built
 * from that scope's FlowRouter. onCreate injects from the scope before calling super, and
 * onCreateView builds the view model from the same scope.
 */
package com.jalveno.app.features.history.ui.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.jalveno.app.base.di.DI
import com.jalveno.app.ui.Screens
import com.valsarex.system.mvvm.MvvmFlowFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.setScreens
import com.valsarex.system.toothpick.ScopeNameProvider
import com.valsarex.system.toothpick.flowModule
import com.valsarex.system.toothpick.scopeName as parentScopeNameOf
import com.valsarex.system.toothpick.uiScopeDelegate
import toothpick.Toothpick

class HistoryFlowFragment : MvvmFlowFragment(), ScopeNameProvider {

    private val parentScopeName by lazy { parentScopeNameOf() }

    // Opens this flow's scope under the parent scope and installs the flow module
    private val scopeName: String by uiScopeDelegate { name ->
        DI.historyTabFlowScope = name

        val scope = Toothpick.openScopes(parentScopeName, name)
        scope
            .installModules(flowModule(scope.getInstance(FlowRouter::class.java)))
    }

    override val providedScopeName: String by lazy { scopeName }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reading scopeName here runs the delegate, so the scope and its modules exist before
        // injection and before the base class's onCreate.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)

        // After a restore from saved state the child fragments already exist, so the history root
        // is set only on a fresh start, which avoids a duplicate screen.
        if (childFragmentManager.fragments.isEmpty()) {
            navigator.setScreens(Screens.history())
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier, for example in onNavigationReady, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: HistoryFlowViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(
            this,
            createViewModelFactory(scopeName, HistoryFlowViewModel::class.java)
        ).get(HistoryFlowViewModel::class.java)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Hands control to the view model, which finishes the flow through its router.
     */
    override fun onNavigationReady() {
        viewModel.goBack()
    }

}
