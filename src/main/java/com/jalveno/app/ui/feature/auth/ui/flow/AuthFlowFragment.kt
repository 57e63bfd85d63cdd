/*
 * Hosts the authentication flow inside its own dependency scope, opened under the parent scope
 * with a module built on that scope's FlowRouter. onCreate injects the fields, stores the join-now
 * referral flag, and sets the auth screen as the first screen the first time the flow is created.
 * onCreateView builds the view model from the same scope. While the view is started, Google events
 * are collected and activity results are passed on to googleFeature. onNavigationReady ends the
 * flow through the view model.
 */
package com.jalveno.app.ui.feature.auth.ui.flow

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.sdk.api.auth.referral.ReferralPromoJoinNowAuthOriginStore
import com.jalveno.app.sdk.api.google.GoogleFeature
import com.jalveno.app.sdk.api.google.data.GoogleEvent
import com.jalveno.app.ui.feature.auth.ui.Screens
import com.jalveno.app.ui.feature.auth.ui.auth.AuthScreenParams
import com.valsarex.system.mvvm.MvvmFlowFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.setScreens
import com.valsarex.system.toothpick.ScopeNameProvider
import com.valsarex.system.toothpick.flowModule
import com.valsarex.system.toothpick.scopeName
import com.valsarex.system.toothpick.uiScopeDelegate
import com.valsarex.system.utils.log
import javax.inject.Inject
import kotlinx.coroutines.launch
import toothpick.Toothpick

class AuthFlowFragment : MvvmFlowFragment(), ScopeNameProvider {

    companion object {
        /**
         * The params are stored under "ARG_PARAMS", the key screenParams reads back, and the
         * result is cast back to AuthFlowFragment.
         */
        fun newInstance(params: AuthFlowScreenParams): AuthFlowFragment =
            AuthFlowFragment().withArguments(
                "ARG_PARAMS" to params
            ) as AuthFlowFragment
    }

    override val providedScopeName by lazy {
        scopeName
    }

    private val screenParams by lazy {
        requireArguments()
            .run {
                // From API 33 the typed getParcelable is used; below that the untyped call is cast
                // with as?, so a wrong type becomes null and, like missing arguments, ends in
                // error("params needed").
                if (Build.VERSION.SDK_INT >= 33) {
                    getParcelable("ARG_PARAMS", AuthFlowScreenParams::class.java)
                } else {
                    getParcelable<Parcelable>("ARG_PARAMS") as? AuthFlowScreenParams
                }
            }
            ?: error("params needed")
    }

    // Opens the flow scope under the parent scope and installs the flow module built on its router
    private val scopeName: String by uiScopeDelegate { name ->
        val scope = Toothpick.openScopes(scopeName(), name)
        scope.installModules(flowModule(scope.getInstance(FlowRouter::class.java)))
    }

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AuthFlowViewModel

    override fun onNavigationReady() {
        viewModel.finishFlow()
    }

    private fun observeGoogleEvents() {
        lifecycleScope.launch {
            // viewLifecycleOwner throws when there is no view, hence the check. Collection stops
            // below STARTED and starts again each time the view is started.
            if (view != null) {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    googleFeature.state.collect { state ->
                        if (state is GoogleEvent.LogInStart) {
                            // Only LogInStart attaches the feature to this fragment; other states
                            // are ignored.
                            googleFeature.attach(this@AuthFlowFragment)
                        }
                    }
                }
            }
        }
    }

    @Inject
    lateinit var googleFeature: GoogleFeature

    @Inject
    lateinit var referralPromoJoinNowAuthOriginStore: ReferralPromoJoinNowAuthOriginStore

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        log(
            "auth onActivityResult requestCode=$requestCode resultCode=$resultCode, intent=${data?.extras}"
        )
        // Every result goes to googleFeature, whatever its requestCode.
        googleFeature.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before the store call below and before super.onCreate, since the
        // injected lateinit fields would throw if read earlier.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        referralPromoJoinNowAuthOriginStore.setFromJoinNow(screenParams.openedForReferralPromoFromJoinNow)
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the child fragments, so the root screen
        // is set only on a fresh start and the restored stack is not replaced.
        if (childFragmentManager.fragments.isEmpty()) {
            navigator.setScreens(
                Screens.authScreen(
                    screenParams.toAuthScreenParams()
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val factory = createViewModelFactory(scopeName, AuthFlowViewModel::class.java)
        // The provider is tied to this fragment, so the same instance survives configuration
        // changes, and the factory takes it from the flow scope, giving it that scope's
        // FlowRouter.
        viewModel = ViewModelProvider(this, factory).get(AuthFlowViewModel::class.java)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after the view exists, so the view check in observeGoogleEvents passes.
        observeGoogleEvents()
    }
}

/**
 * openedForReferralPromoFromJoinNow is not passed on; onCreate hands it to the referral store
 * instead.
 */
private fun AuthFlowScreenParams.toAuthScreenParams() = AuthScreenParams(
    exitOnSuccessfulAuth,
    navigatedFromLockedAppPart,
    onExitPerformSkip
)
