/*
 * Hosts the processing flow in its own Toothpick scope, a child of the parent scope, which holds
 * the flow router and the transaction id taken from the fragment arguments. onCreate injects the
 * fragment from that scope before the base class runs, and on a first start it sets the initial
 * screen built from the toolbar icon argument. onCreateView builds the flow view model from the
 * same scope, and onNavigationReady asks it to close the flow.
 */
package com.jalveno.app.features.processing.ui.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.jalveno.app.features.processing.di.processingFlowModule
import com.jalveno.app.features.processing.ui.ProcessingScreens
import com.jalveno.app.base.presentation.withArguments
import com.valsarex.system.mvvm.MvvmFlowFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.setScreens
import com.valsarex.system.toothpick.ScopeNameProvider
import com.valsarex.system.toothpick.scopeName as parentScopeNameOf
import com.valsarex.system.toothpick.flowModule
import com.valsarex.system.toothpick.uiScopeDelegate
import toothpick.Toothpick

internal class ProcessingFlowFragment :
    MvvmFlowFragment(),
    ScopeNameProvider {

    private lateinit var viewModel: ProcessingFlowViewModel

    /**
     * Resolved lazily, on first use inside configureScope.
     */
    private val parentScopeName: String by lazy {
        parentScopeNameOf()
    }

    /**
     * Read on first use, so the arguments must already be set, as newInstance does.
     */
    private val transactionId: String by lazy {
        readTransactionId()
    }

    /**
     * The delegate is handed configureScope to set up the scope under this name.
     */
    private val scopeName: String by uiScopeDelegate(::configureScope)

    /**
     * Exposes this flow's scope name through ScopeNameProvider.
     */
    override val providedScopeName: String by lazy {
        scopeName
    }

    override fun onNavigationReady() {
        viewModel.closeFlow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate means injected fields are set before the base class's
        // onCreate runs.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)

        // After a configuration change or restore, the child fragments come back on their own, so
        // setting screens again would replace the restored stack.
        if (childFragmentManager.fragments.isEmpty()) {
            val screen =
                ProcessingScreens.createScreen(requireArguments().getInt(ARG_TOOLBAR_NAVIGATION_ICON))
            navigator.setScreens(screen)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The factory is tied to this flow's scope, so the view model gets its router and
        // transaction id from it.
        val viewModelFactory = createViewModelFactory(scopeName, ProcessingFlowViewModel::class.java)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(ProcessingFlowViewModel::class.java)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    // Opens the flow scope under the parent scope and installs the flow modules into it.
    private fun configureScope(name: String) {
        // The child scope is linked to the parent scope, so FlowRouter can be resolved from the
        // parent's bindings.
        val scope = Toothpick.openScopes(parentScopeName, name)
        scope.installModules(
            flowModule(scope.getInstance(FlowRouter::class.java)),
            processingFlowModule(transactionId),
        )
    }

    private fun readTransactionId(): String {
        // A missing argument throws IllegalStateException with this message.
        return checkNotNull(requireArguments().getString(ARG_TRANSACTION_ID)) { "transactionId is required" }
    }

    companion object {

        private const val ARG_TRANSACTION_ID = "ARG_TRANSACTION_ID"
        private const val ARG_TOOLBAR_NAVIGATION_ICON = "ARG_TOOLBAR_NAVIGATION_ICON"

        fun newInstance(
            transactionId: String,
            toolBarNavigationIcon: Int,
        ): ProcessingFlowFragment {
            return ProcessingFlowFragment().apply {
                withArguments(
                    ARG_TRANSACTION_ID to transactionId,
                    ARG_TOOLBAR_NAVIGATION_ICON to toolBarNavigationIcon,
                )
            }
        }
    }
}
