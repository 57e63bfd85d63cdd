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
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.compose.common.bottomsheet.showAsBottomSheet
import com.jalveno.app.ui.feature.alertsmovement.R
import com.jalveno.app.ui.feature.alertsmovement.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.alertsmovement.ui.compose.frequencyChoice
import com.jalveno.app.widget.ruler.RulerWidget
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.scopeName
import db.c_2
import eb.a_2
import kotlinx.coroutines.launch
import mb0.l_2
import nb0.b_2

class MovementAlertFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    lateinit var viewModel: MovementAlertViewModel
    /**
     * Fails fast with IllegalStateException on first access when the fragment was not created
     * through newInstance, because the "ARG_PARAMS" key is then absent.
     */
    private val screenParamsDelegate: MovementAlertScreenParams by lazy {
        requireArguments().getParcelable<MovementAlertScreenParams>("ARG_PARAMS")
            ?: throw IllegalStateException("Parameter 'ARG_PARAMS' is required but was not found.")
    }

    private val binding: FragmentComposeViewBinding
            by c_2.e(
                this,
                { fragment: MovementAlertFragment -> FragmentComposeViewBinding.bind(fragment.requireView()) },
                a_2.a()
            )

    @Suppress("LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The same scope name is used both before super.onCreate and for the ViewModel factory, so
        // both refer to one scope.
        val scopeName: String = scopeName()
        l_2.b(this, l_2.d(scopeName))
        super.onCreate(savedInstanceState)
        val vmFactory =
            createViewModelFactoryWithInit(scopeName, "tmpViewModelScope", MovementAlertViewModel::class.java) {
                bindScreenParams(it)
            }
        // ViewModelProvider returns the existing instance after a configuration change, so the
        // factory and its init block only run on first creation.
        viewModel = ViewModelProvider(this, vmFactory)[MovementAlertViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCompose()
        observeUiEvents()
    }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // lifecycleScope belongs to the fragment, and viewLifecycleOwner throws when there is
            // no view, hence the check.
            if (view != null) {
                // Collection stops below STARTED and restarts on return, so events are only
                // rendered while the view is visible.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.eventFlow.collect { renderEvent(it) }
                }
            }
        }
    }

    private fun bindScreenParams(scope: b_2) {
        scope.a(MovementAlertScreenParams::class.java).c(screenParamsDelegate)
    }

    private fun renderEvent(event: MovementAlertEvent) {
        when (event) {
            is MovementAlertEvent.ShowFrequencyChoiceBottomSheet -> showAsBottomSheet(
                renderContent = { dismiss -> renderFrequencyChoiceSheet(dismiss) }
            )
            is MovementAlertEvent.ShowRulerBottomSheet -> showAsBottomSheet(
                onDismiss = viewModel::onRulerDoneClick,
                renderContent = { dismiss -> renderRulerSheet(dismiss) }
            )
            is MovementAlertEvent.ShowSuccessSnackbar -> showActionSnackbar(
                rootView = binding.root,
                message = event.message.resolve(requireContext())
            )
            is MovementAlertEvent.ShowRecoverableErrorSnackbar -> showRetrySnackbar(
                rootView = binding.root,
                message = event.message.resolve(requireContext()),
                retry = event.onRetry,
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
        // Keyed on onDone so a new dismiss callback from the sheet is not lost to a stale lambda.
        val onDoneAction: () -> Unit = remember(onDone, this) {
            {
                // Closes the sheet first, then saves the alert with the frequency already
                // selected.
                onDone()
                viewModel.saveAlert()
            }
        }
        frequencyChoice(state = state, onSelect = onSelected, onDone = onDoneAction)
    }

    @Suppress("TopLevelComposableFunctions")
    @Composable
    private fun renderRulerSheet(onDone: () -> Unit) = ChMainTheme {
        renderRuler(onDone)
    }

    @Composable
    private fun renderRuler(onDone: () -> Unit) {
        val state by viewModel.rulerParams.collectAsState()
        val onPercent = remember(viewModel) { viewModel::onRulerPercentValue }
        val onDoneAction: () -> Unit = remember(onDone, this) {
            {
                onDone()
                // Only a reference is created here; onRulerDoneClick is not invoked.
                viewModel::onRulerDoneClick
            }
        }
        RulerWidget(params = state, onPercentChanged = onPercent, onDoneClick = onDoneAction)
    }

    private fun initCompose() {
        binding.composeView.setFragmentContent {
        }
    }

    companion object {
        fun newInstance(params: MovementAlertScreenParams): MovementAlertFragment {
            // The key must match the one read by screenParamsDelegate.
            return MovementAlertFragment().withArguments("ARG_PARAMS" to params)
        }
    }
}
