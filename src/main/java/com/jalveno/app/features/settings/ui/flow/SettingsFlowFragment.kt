/*
 * Hosts the settings navigation flow in its own Toothpick scope, opened as a child of the parent
 * fragment's scope. The callback given to uiScopeDelegate records the scope name in DI and
 * installs the flow and settings modules. onCreate then injects the fragment and builds
 * SettingsFlowViewModel with that scope name.
 */
package com.jalveno.app.features.settings.ui.flow

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.jalveno.app.base.di.DI
import com.jalveno.app.features.settings.di.settingsModule
import com.jalveno.app.ui.Screens
import com.valsarex.system.mvvm.MvvmFlowFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.setScreens
import com.valsarex.system.toothpick.flowModule
import com.valsarex.system.toothpick.ScopeNameProvider
import com.valsarex.system.toothpick.scopeName as parentScopeNameOf
import com.valsarex.system.toothpick.uiScopeDelegate
import toothpick.Toothpick

class SettingsFlowFragment : MvvmFlowFragment(), ScopeNameProvider {

    private lateinit var viewModel: SettingsFlowViewModel

    /**
     * Lazy, so the parent's scope name is looked up only when the flow scope is being opened.
     */
    private val scopeNameLazy = lazy { resolveScopeName(this) }
    private val scopeName: String by uiScopeDelegate { name -> initToothpickScope(this, name) }
    private val scopeNameValueLazy = lazy { resolveDelegatedScopeName(this) }

    private val parentScopeName: String
        get() = scopeNameLazy.value

    override val providedScopeName: String
        get() = scopeNameValueLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reading scopeName here goes through uiScopeDelegate, whose callback builds the scope,
        // and injection runs before super.onCreate.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(
            this,
            createViewModelFactory(
                scopeName,
                SettingsFlowViewModel::class.java,
            ),
        ).get(SettingsFlowViewModel::class.java)

        // After recreation the restored child fragments are still present, so the root screen is
        // set only on a fresh start.
        if (childFragmentManager.fragments.isEmpty()) {
            navigator.setScreens(Screens.Settings())
        }
    }

    override fun onNavigationReady() {
        viewModel.exitFlow()
    }

    companion object {
        private fun resolveScopeName(fragment: SettingsFlowFragment): String = fragment.parentScopeNameOf()
        private fun resolveDelegatedScopeName(fragment: SettingsFlowFragment): String = fragment.scopeName
        private fun initToothpickScope(fragment: SettingsFlowFragment, name: String) {
            // Called with the new scope's name, which is stored in DI before the scope is opened.
            DI.settingsTabFlowScope = name

            // The flow scope is a child of the parent fragment's scope
            val settingsFlowScope = Toothpick.openScopes(fragment.parentScopeName, name)
            // FlowRouter is fetched before the modules are installed, so it resolves from an
            // ancestor scope and is then handed to flowModule.
            settingsFlowScope.installModules(
                flowModule(settingsFlowScope.getInstance(FlowRouter::class.java)),
                settingsModule(),
            )
        }
    }
}
