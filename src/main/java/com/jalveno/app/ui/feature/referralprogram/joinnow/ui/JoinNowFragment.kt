/*
 * Hosts the join-now Compose screen in a fragment. onCreate injects the fragment's Toothpick scope
 * and builds a JoinNowViewModel whose temporary scope has the parcelled JoinNowScreenParams bound.
 * onViewCreated then renders JoinNow from the view model's state and sends back, primary and
 * secondary actions to the view model. Both scope and viewModel are lateinit, so onCreate must set
 * them before setupComposeUi reads them.
 */
package com.jalveno.app.ui.feature.referralprogram.joinnow.ui

import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.ui.feature.referralprogram.R
import com.jalveno.app.databinding.FragmentComposeBinding
import com.jalveno.app.ui.feature.referralprogram.joinnow.ui.compose.JoinNow
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.scopeName
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick

class JoinNowFragment : RealDestroyFragment(R.layout.fragment_compose) {

    companion object {
        private const val ARG_PARAMS = "ARG_PARAMS"
        fun newInstance(
            joinNowParams: JoinNowScreenParams
        ): JoinNowFragment {
            // The parameters travel in the arguments bundle, so they are still there when the
            // system recreates the fragment.
            return JoinNowFragment().withArguments(ARG_PARAMS to joinNowParams) as JoinNowFragment
        }
    }

    /**
     * The parameters are read only on first access. A fragment built without newInstance throws
     * IllegalStateException at that point.
     */
    private val screenParams: JoinNowScreenParams by lazy {
        requireArguments().getParcelable<JoinNowScreenParams>(ARG_PARAMS)
            ?: throw IllegalStateException("Parameter '$ARG_PARAMS' is required but was not found.")
    }

    private val binding by viewBinding(FragmentComposeBinding::bind)

    internal lateinit var viewModel: JoinNowViewModel

    @Inject
    lateinit var scope: Scope

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // This fills the injected scope field from the scope named by scopeName(), opening that
        // scope if needed.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        val factory = createViewModelFactoryWithInit(
            scopeName,
            "tmpViewModelScope",
            JoinNowViewModel::class.java
        ) {
            // Provides the screen parameters to the view model scope
            bind(JoinNowScreenParams::class.java).toInstance(screenParams)
        }
        // ViewModelProvider returns an existing view model after recreation, so the factory and
        // its init block run only when a new view model is built.
        viewModel = ViewModelProvider(this, factory).get(JoinNowViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeUi()
    }

    private fun setupComposeUi() {
        // The scope name is cast to String, so a scope named by a non-String key would throw
        // ClassCastException here.
        binding.composeView.setFragmentContent(scope.name as String) {
            ChTheme { _ ->
                val viewState by viewModel.viewState.collectAsState()

                // The handler is always enabled, so the system back press calls closeBanner
                // instead of the default back navigation.
                BackHandler(true, viewModel::closeBanner)

                JoinNow(
                    viewState = viewState,
                    onBackCallback = viewModel::closeBanner,
                    onMainButtonClick = viewModel::onPrimaryAction,
                    onSecondaryButtonClick = viewModel::openTermsPage
                )
            }
        }
    }
}
