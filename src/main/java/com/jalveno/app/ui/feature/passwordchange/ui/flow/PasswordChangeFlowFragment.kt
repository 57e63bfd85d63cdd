package com.jalveno.app.ui.feature.passwordchange.ui.flow

import android.os.Bundle
import com.jalveno.app.ui.feature.passwordchange.ui.PasswordChangeFragment
import com.valsarex.system.mvvm.MvvmFlowFragment
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.setScreens
import com.valsarex.system.toothpick.ScopeNameProvider
import com.valsarex.system.toothpick.flowModule
import com.valsarex.system.toothpick.scopeName
import com.valsarex.system.toothpick.uiScopeDelegate
import toothpick.Toothpick

/**
 * The password change in a flow of its own: the change screen and the 2FA code screen it may open
 * navigate inside it, and a finished change (finishFlow) or an exit from its first screen closes
 * the whole flow on the router that opened it.
 */
class PasswordChangeFlowFragment : MvvmFlowFragment(), ScopeNameProvider {

    override val providedScopeName by lazy { scopeName }

    // Opens the flow scope under the parent scope and installs the flow module built on its router
    private val scopeName: String by uiScopeDelegate { name ->
        val scope = Toothpick.openScopes(scopeName(), name)
        scope.installModules(flowModule(scope.getInstance(FlowRouter::class.java)))
    }

    override fun onNavigationReady() {
        Toothpick.openScope(scopeName).getInstance(FlowRouter::class.java).finishFlow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        // After recreation the restored child fragments already hold the stack.
        if (childFragmentManager.fragments.isEmpty()) {
            navigator.setScreens(AnimatedScreen { PasswordChangeFragment() })
        }
    }
}
