/*
 * Hosts the confirm-registration Compose screen inside a fragment. onCreate injects from the
 * Toothpick scope, then builds the view model with the screen params from the arguments bound into
 * a temporary child scope. onViewCreated renders the Compose UI from viewState and collects
 * one-shot events while the view is at least STARTED. Congratulation events become a snackbar and
 * error events become a toast. onResume reports every showing of the screen to the view model.
 */
package com.jalveno.app.ui.feature.confirmregistration.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import by.kirich1409.viewbindingdelegate.viewBinding

import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.base.resources.asString
import com.jalveno.app.ui.feature.confirmregistration.R
import com.jalveno.app.databinding.FragmentComposeBinding
import com.jalveno.app.ui.feature.confirmregistration.ui.compose.ConfirmRegistrationRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.scopeName

import kotlinx.coroutines.launch

import toothpick.Toothpick

internal class ConfirmRegistrationFragment : RealDestroyFragment(R.layout.fragment_compose) {

    private val binding by viewBinding(FragmentComposeBinding::bind)

    /**
     * Filled from the arguments that newInstance sets. A fragment created without them fails with
     * "params needed" on first access, which happens in onCreate when the view model is built.
     */
    private val screenParams: ConfirmRegistrationScreenParams by lazy {
        requireArguments().getParcelable(ARG_PARAMS)
            ?: error("params needed")
    }

    lateinit var viewModel: ConfirmRegistrationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = scopeName()
        // Injection runs before super.onCreate, so members are injected before the base class's
        // onCreate logic runs.
        Toothpick.inject(this, Toothpick.openScope(scope))
        super.onCreate(savedInstanceState)

        // The screen params are made available to the view model through a temporary scope
        viewModel = createViewModelFactoryWithInit(scope, "tmpViewModelScope", ConfirmRegistrationViewModel::class.java) {
            // Binding the parcelled params in the temporary scope lets the view model receive them
            // as an injected dependency.
            bind(ConfirmRegistrationScreenParams::class.java).toInstance(screenParams)
        }.let {
            // ViewModelProvider keyed on this fragment returns the existing instance after
            // configuration changes, so the factory builds the view model only the first time.
            ViewModelProvider(this, it).get<ConfirmRegistrationViewModel>()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so coming back from another screen is also
        // reported.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupComposeUi()
        observeUiEvents()
    }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // Skips collection if the view is already gone, because viewLifecycleOwner below
            // throws when there is no view.
            if (view == null) return@launch

            // Collection stops below STARTED and resumes on the next start, so events are not
            // collected while the screen is stopped.
            this@ConfirmRegistrationFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { dispatchEvent(it) }
            }
        }
    }

    private fun dispatchEvent(event: ConfirmRegistrationEvent) {
        when (event) {
            is ConfirmRegistrationEvent.ShowCongratulations -> {
                // No snackbar is shown if the view has already been destroyed.
                view?.let { showActionSnackbar(it, requireContext().asString(event.text)) }
            }

            is ConfirmRegistrationEvent.Error -> {
                Toast.makeText(context, requireContext().asString(event.text), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupComposeUi() {
        binding.composeView.setFragmentContent { ChMainTheme { Root(it) } }
    }

    @Composable
    private fun Root(visible: Boolean) {
        // collectAsState recomposes Root each time viewState emits a new state.
        val state by viewModel.viewState.collectAsState()

        ConfirmRegistrationRoot(
            state = state,
            onConfirmClick = viewModel::onActionButtonClick,
            onBackClick = viewModel::onBackPressed,
            onHelpClick = viewModel::onCloseClicked
        )
    }

    companion object {

        private const val ARG_PARAMS = "ARG_PARAMS"

        fun newInstance(params: ConfirmRegistrationScreenParams): ConfirmRegistrationFragment {
            // The params are stored in the arguments bundle under ARG_PARAMS, where screenParams
            // reads them back.
            return ConfirmRegistrationFragment().withArguments(ARG_PARAMS to params) as ConfirmRegistrationFragment
        }
    }
}
