/*
 * Hosts a Compose two-factor code screen inside a fragment and builds its view model from a
 * dependency-injection scope that also receives the screen parameters from the fragment arguments.
 * Events from the view model are collected inside the composition. The keyboard events show or
 * hide the software keyboard and move focus there, and then every event is re-emitted into a
 * shared flow. A second collector, tied to the view lifecycle, reads that flow and turns the
 * remaining events into snackbars or dismissals. onCreate must run before the view callbacks,
 * since they use the view model it assigns.
 */
package com.jalveno.app.ui.feature.code2fa.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.base.resources.asString
import com.jalveno.app.ui.feature.code2fa.R
import com.jalveno.app.databinding.FragmentComposeBinding
import com.jalveno.app.ui.feature.code2fa.ui.compose.Code2FactorRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import toothpick.Toothpick

class Code2FactorFragment : RealDestroyFragment(R.layout.fragment_compose) {

    lateinit var viewModel: Code2FactorViewModel

    private lateinit var scopeName: String

    /**
     * Resolved on first access. API 33 and above uses the typed getParcelable, and older versions
     * use the untyped call with a safe cast. A missing value or a value of the wrong type throws
     * IllegalStateException.
     */
    private val params by lazy {
        val bundle = requireArguments()
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("ARG_PARAMS", Code2FaScreenParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("ARG_PARAMS") as? Code2FaScreenParams
        }
        parcelable ?: throw IllegalStateException("params needed")
    }
    private val binding by viewBinding(FragmentComposeBinding::bind)
    /**
     * The flow has no replay and no buffer, so an event emitted while nothing collects it is
     * dropped.
     */
    private val uiEvents = MutableSharedFlow<Code2FactorViewEvent>()

    override fun onCreate(savedInstanceState: Bundle?) {
        scopeName = scopeName()
        // Injection runs before super.onCreate, so injected members are already set when the base
        // class's onCreate runs.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)

        // The init block binds the screen params into the scope used by the factory, which is how
        // the view model can obtain them.
        val factory = createViewModelFactoryWithInit(
            scopeName,
            "tmpViewModelScope",
            Code2FactorViewModel::class.java
        ) {
            bind(Code2FaScreenParams::class.java).toInstance(params)
        }
        // The provider is keyed to this fragment, so an existing instance is reused and the
        // factory is only used when none exists yet.
        viewModel = ViewModelProvider(this, factory)[Code2FactorViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returns from the background, not only on the first
        // display.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeUi()
        observeUiEvents()
        // This is called after both collectors are launched, but they only collect once the
        // lifecycle reaches STARTED.
        viewModel.onViewCreated()
    }

    private fun setupComposeUi() {
        binding.composeView.setFragmentContent {
            val focusRequester = remember { FocusRequester() }
            val keyboardController = LocalSoftwareKeyboardController.current
            val lifecycleOwner = LocalLifecycleOwner.current

            // Keyboard events are handled here, then every event is forwarded to handleViewEvent
            LaunchedEffect(lifecycleOwner, keyboardController) {
                launch {
                    viewModel.getViewEvents()
                        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                        .collect { viewEvent ->
                            when (viewEvent) {
                                is Code2FactorViewEvent.StartInput -> {
                                    keyboardController?.show()
                                    // The focus request needs focusRequester to be attached to a
                                    // composable, which happens when Code2FactorRoot receives it
                                    // below.
                                    focusRequester.requestFocus()
                                }

                                is Code2FactorViewEvent.HideKeyboard -> {
                                    keyboardController?.hide()
                                }

                                else -> {}
                            }
                            // While the uiEvents collector is active, emit suspends until that
                            // collector has taken the event.
                            uiEvents.emit(viewEvent)
                        }
                }
            }

            ChMainTheme {
                Code2FactorRoot(
                    isFullScreen = params.mode == Mode.FullScreen,
                    focusRequester = focusRequester
                )
            }
        }
    }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // This avoids reading viewLifecycleOwner when there is no view, which would throw.
            if (view == null) return@launch

            // Collection is cancelled when the view stops and restarts when it starts again.
            // Events emitted in between are lost.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiEvents.collect { handleViewEvent(it) }
            }
        }
    }

    private fun handleViewEvent(event: Code2FactorViewEvent) {
        when (event) {
            is Code2FactorViewEvent.ShowSuccessMessage -> {
                showActionSnackbar(
                    anchor = binding.root,
                    text = requireContext().asString(event.message),
                )
            }

            is Code2FactorViewEvent.ShowRecoverableError -> {
                showRetrySnackbar(
                    anchor = binding.root,
                    text = requireContext().asString(event.message),
                    onRetry = event.onRetry,
                    tag = event.tag.simpleName,
                )
            }

            is Code2FactorViewEvent.ShowUnrecoverableError -> {
                showUnrecoverableErrorSnackbar(
                    anchor = binding.root,
                    text = requireContext().asString(event.message),
                    tag = event.tag.simpleName,
                )
            }

            Code2FactorViewEvent.StartInput -> {
                // Handled in setupComposeUi
            }

            is Code2FactorViewEvent.HideError -> dismissByTag(
                tag = event.tag.simpleName,
            )

            Code2FactorViewEvent.HideKeyboard -> {
                // Handled in setupComposeUi
            }
        }
    }

    companion object {
        fun newInstance(
            params: Code2FaScreenParams,
        ): Code2FactorFragment {
            // Stores params under the same "ARG_PARAMS" key that the params property reads.
            return Code2FactorFragment().withArguments(
                "ARG_PARAMS" to params,
            ) as Code2FactorFragment
        }
    }
}
