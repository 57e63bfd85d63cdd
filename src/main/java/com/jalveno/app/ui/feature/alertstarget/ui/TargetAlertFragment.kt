/*
 * Hosts a Compose screen whose arguments, a parcelled TargetAlertScreenParams, are bound into a
 * Toothpick module used to build TargetAlertViewModel. The fragment draws the Compose UI from the
 * view model's viewState, sends every user action back through a callbacks object, and shows the
 * view model's uiEvents as snackbars. onCreate must finish injection and view model creation
 * before onViewCreated, because the UI setup and event collection both read viewModel.
 */
package com.jalveno.app.ui.feature.alertstarget.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.ui.feature.alertstarget.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.alertstarget.ui.compose.TargetAlert
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.scopeName
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import toothpick.Toothpick
import toothpick.config.Module

class TargetAlertFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    /**
     * Set only in onCreate, so any access before that, including through targetAlertCallbacks,
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: TargetAlertViewModel

    /**
     * Resolved on first read, which happens when the view model factory runs bindScreenParams; the
     * fragment must have been created through newInstance, otherwise requireArguments or the
     * missing "ARG_PARAMS" entry throws.
     */
    private val screenParams: TargetAlertScreenParams by lazy {
        requireArguments()
            .getParcelable<TargetAlertScreenParams>("ARG_PARAMS")
            ?: throw IllegalStateException("Parameter 'ARG_PARAMS' is required but was not found.")
    }

    /**
     * Binds through requireView, so it is usable only while the fragment has a view.
     */
    private val binding: FragmentComposeViewBinding by viewBinding { fragment: TargetAlertFragment ->
        FragmentComposeViewBinding.bind(fragment.requireView())
    }

    /**
     * Lazy, so Compose gets the same callbacks instance on every recomposition.
     */
    private val targetAlertCallbacks: TargetAlertCallbacks by lazy {
        object : TargetAlertCallbacks {
            override fun onBackClick() {
                viewModel.onBackClick()
            }

            override fun onSaveClick() {
                viewModel.onSaveClick()
            }

            override fun onDeleteClick() {
                viewModel.onDeleteClick()
            }

            override fun onValueChange(value: String) {
                viewModel.onValueChange(value)
            }

            override fun onTryAgainClick() {
                viewModel.onTryAgainClick()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // inject this fragment from the scope opened under its name
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)

        // The init block runs with a Module receiver and binds screenParams into it, which makes
        // the parameters available to the view model's dependencies.
        val factory = createViewModelFactoryWithInit(
            scopeName,
            "tmpViewModelScope",
            TargetAlertViewModel::class.java
        ) { bindScreenParams() }
        // ViewModelProvider returns the instance it already holds for this fragment when there is
        // one, for example after a configuration change, and uses the factory only when there is
        // none.
        viewModel = ViewModelProvider(this, factory)[TargetAlertViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupComposeUi()
        observeUiEvents()
    }

    private fun setupComposeUi() {
        binding.composeView.setFragmentContent {
            ChMainTheme { isKeyboardOpen ->
                val vState by viewModel.viewState.collectAsState()
                TargetAlert(
                    state = vState,
                    callbacks = targetAlertCallbacks
                )
            }
        }
    }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // viewLifecycleOwner throws when the fragment has no view, so the coroutine stops here
            // instead.
            if (view == null) return@launch

            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below that, so events are not shown while the screen is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvents.collect { event -> event.showEvent() }
            }
        }
    }

    private fun TargetAlertEvent.showEvent() {
        when (this) {
            // success/action message
            is TargetAlertEvent.ShowSuccessSnackbar -> {
                showActionSnackbar(binding.root, message.getString(requireContext()))
            }

            // recoverable error
            is TargetAlertEvent.ShowRecoverableErrorSnackbar -> {
                // The snackbar is tagged with errorTag, so a later HideError with the same tag can
                // dismiss this exact snackbar.
                showRetrySnackbar(
                    binding.root,
                    text = message.getString(requireContext()),
                    onRetry = onRetry,
                    tag = errorTag.toString()
                )
            }

            is TargetAlertEvent.HideError -> {
                // Removes the retry snackbar that was shown with the matching errorTag.
                dismissByTag(errorTag.toString())
            }

        }
    }

    private fun Module.bindScreenParams() =
        bind(TargetAlertScreenParams::class.java).toInstance(screenParams)


    companion object {
        // Stores params under "ARG_PARAMS", the key screenParams reads back, and casts the result
        // of withArguments back to this fragment type.
        fun newInstance(params: TargetAlertScreenParams): TargetAlertFragment =
            TargetAlertFragment().withArguments(
                "ARG_PARAMS" to params
            ) as TargetAlertFragment
    }
}
