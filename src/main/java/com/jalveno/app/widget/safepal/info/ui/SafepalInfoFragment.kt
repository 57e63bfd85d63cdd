/*
 * Hosts the info screen as a fragment whose view is a single Compose view. onCreate injects the
 * fragment from a scope named after it and builds the view model through a factory tied to the
 * same scope name, so viewModel must be set before onViewCreated or onResume use it. The
 * composable reads the view model's UI state and forwards every click, and the system back press,
 * to view model methods.
 */
package com.jalveno.app.widget.safepal.info.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.collectAsState
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.widget.safepal.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.widget.safepal.info.ui.compose.renderSafepalInfo
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick
import by.kirich1409.viewbindingdelegate.viewBinding

internal class SafepalInfoFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    private val binding by viewBinding(
        FragmentComposeViewBinding::bind
    )

    @Inject
    lateinit var scope: Scope

    lateinit var viewModel: SafepalInfoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and view model creation happen here, before onViewCreated, which reads both
        // scope and viewModel.
        val scopeName = scopeName()
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        val factory = createViewModelFactory(scopeName, SafepalInfoViewModel::class.java)
        viewModel = ViewModelProvider(this, factory)[SafepalInfoViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so returning to this screen reports it as
        // shown again.
        viewModel.onInfoShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setFragmentContent(scope.name as String) {
            SafepalInfoContent(this)
        }
    }

    @Composable
    private fun SafepalInfoContent(fragment: SafepalInfoFragment) {
        ChTheme {
            SafepalInfoScreenContent(fragment, it)
        }
    }

    @Composable
    private fun SafepalInfoScreenContent(fragment: SafepalInfoFragment, it: Boolean) {
        val viewState = fragment.viewModel.uiState.collectAsState()
        // Back presses are always intercepted and sent to onBack, the same handler the primary
        // button uses.
        BackHandler(enabled = true, onBack = fragment.viewModel::onBack)
        renderSafepalInfo(
            state = viewState.value,
            onPrimaryClick = fragment.viewModel::onBack,
            onSecondaryClick = fragment.viewModel::onJoinTheDrawClick,
            onTertiaryClick = fragment.viewModel::onSwapCryptoClick,
            onExtraClick = fragment.viewModel::onLearnMoreClick,
        )
    }

    companion object {
        fun newInstance() = SafepalInfoFragment()
    }
}
