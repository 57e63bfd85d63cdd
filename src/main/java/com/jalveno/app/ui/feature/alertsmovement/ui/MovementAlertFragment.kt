/*
 * Hosts the movement-alert screen: a Compose root inside a view-binding layout, backed by a view
 * model built through a Toothpick scope that receives the fragment's parcelable screen params.
 * onCreate injects and builds the view model, and onViewCreated then sets the Compose content and
 * starts collecting one-off events. Events open bottom sheets for a frequency choice or a ruler,
 * or show and dismiss snackbars. Each sheet reads a state flow from the same view model and sends
 * user input back to it.
 */
package com.jalveno.app.ui.feature.alertsmovement.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.compose.common.bottomsheet.showAsBottomSheet
import com.jalveno.app.ui.feature.alertsmovement.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.alertsmovement.ui.compose.FrequencyChoice
import com.jalveno.app.ui.feature.alertsmovement.ui.compose.MovementAlertRoot
import com.jalveno.app.widget.ruler.RulerWidget
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.launch
import toothpick.Toothpick
import toothpick.config.Module

class MovementAlertFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    internal lateinit var viewModel: MovementAlertViewModel
    /**
     * Read lazily from the arguments under "ARG_PARAMS", the key newInstance writes; throws if the
     * fragment was created without it.
     */
    private val screenParamsDelegate: MovementAlertScreenParams by lazy {
        requireArguments().getParcelable<MovementAlertScreenParams>("ARG_PARAMS")
            ?: throw IllegalStateException("Parameter 'ARG_PARAMS' is required but was not found.")
    }

    private val binding: FragmentComposeViewBinding by viewBinding { fragment: MovementAlertFragment ->
        FragmentComposeViewBinding.bind(fragment.requireView())
    }

    @Suppress("LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName: String = scopeName()
        // Injection into the scope named by scopeName() runs before super.onCreate, and the same
        // scope name is passed to the view model factory below.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        // The init block binds the screen params into the view model's module. ViewModelProvider
        // reuses an existing view model for this fragment, so the factory runs only when none
        // exists yet.
        val vmFactory =
            createViewModelFactoryWithInit(scopeName, "tmpViewModelScope", MovementAlertViewModel::class.java) {
                bindScreenParams(this)
            }
        viewModel = ViewModelProvider(this, vmFactory)[MovementAlertViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCompose()
        observeUiEvents()
    }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // The null check matters because viewLifecycleOwner throws when there is no view.
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it on return, so no event is rendered while the screen is stopped.
            if (view != null) {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.eventFlow.collect { renderEvent(it) }
                }
            }
        }
    }

    private fun bindScreenParams(module: Module) {
        module.bind(MovementAlertScreenParams::class.java).toInstance(screenParamsDelegate)
    }

    private fun renderEvent(event: MovementAlertEvent) {
        when (event) {
            is MovementAlertEvent.ShowFrequencyChoiceBottomSheet -> showAsBottomSheet(
                content = { dismiss -> renderFrequencyChoiceSheet(dismiss) }
            )
            is MovementAlertEvent.ShowRulerBottomSheet -> showAsBottomSheet(
                onClosed = viewModel::onRulerDoneClick,
                content = { dismiss -> renderRulerSheet(dismiss) }
            )
            is MovementAlertEvent.ShowSuccessSnackbar -> showActionSnackbar(
                anchor = binding.root,
                text = event.message.getString(requireContext())
            )
            is MovementAlertEvent.ShowRecoverableErrorSnackbar -> showRetrySnackbar(
                anchor = binding.root,
                text = event.message.getString(requireContext()),
                onRetry = event.onRetry,
                tag = event.errorTag.toString()
            )
            is MovementAlertEvent.HideError -> dismissByTag(event.errorTag.toString())
        }
    }

    @Suppress("TopLevelComposableFunctions")
    @Composable
    private fun renderFrequencyChoiceSheet(onDone: () -> Unit) = ChMainTheme {
        renderFrequencyChoice(onDone)
    }

    @Suppress("TopLevelComposableFunctions")
    @Composable
    private fun renderFrequencyChoice(onDone: () -> Unit) {
        val state by viewModel.frequencyChoiceState.collectAsState()
        val onSelected: (String) -> Unit = remember(this) {
            { value: String -> viewModel.onFrequencySelected(value) }
        }
        // Dismisses the sheet first and then saves the alert; a new onDone gives a new remembered
        // lambda.
        val onDoneAction: () -> Unit = remember(onDone, this) {
            {
                onDone()
                viewModel.saveAlert()
            }
        }
        FrequencyChoice(state = state, onSelected = onSelected, onSave = onDoneAction)
    }

    @Suppress("TopLevelComposableFunctions")
    @Composable
    private fun renderRulerSheet(onDone: () -> Unit) = ChMainTheme {
        renderRuler(onDone)
    }

    @Composable
    private fun renderRuler(onDone: () -> Unit) {
        val state by viewModel.rulerParams.collectAsState()
        // Remembering the method reference per view model gives RulerWidget the same callback on
        // each recomposition. onConfirm only dismisses the sheet; the done handling then runs
        // through the sheet's onClosed.
        val onPercent = remember(viewModel) { viewModel::onPercentChanged }
        RulerWidget(params = state, onValueChange = onPercent, onConfirm = onDone)
    }

    private fun initCompose() {
        binding.composeView.setFragmentContent {
            ChMainTheme { MovementAlertRoot(model = viewModel) }
        }
    }

    companion object {
        internal fun newInstance(params: MovementAlertScreenParams): MovementAlertFragment {
            // Stores the params under the key that the lazy screenParamsDelegate reads in
            // onCreate.
            return MovementAlertFragment().withArguments("ARG_PARAMS" to params) as MovementAlertFragment
        }
    }
}
