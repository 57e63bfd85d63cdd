/*
 * Hosts the feedback form screen. onCreate injects the Toothpick scope and builds
 * FeedbackFormViewModel with the screen params bound into its scope. onViewCreated then sets the
 * Compose content and starts collecting view model events. The params come from the fragment
 * arguments that newInstance writes under one key, and they are read lazily. The thanks event is
 * shown as an action snackbar on the root view.
 */
package com.jalveno.app.ui.feature.feedback.form.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.ui.feature.feedback.form.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.feedback.form.ui.compose.FeedbackFormRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.scopeName
import javax.inject.Inject
import kotlinx.coroutines.launch
import toothpick.Scope
import toothpick.Toothpick

class FeedbackFormFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    @Inject
    lateinit var scope: Scope

    internal lateinit var viewModel: FeedbackFormViewModel

    /**
     * Lazy, so the arguments are parsed only on first use. Missing or wrong-typed params throw at
     * that point.
     */
    private val screenParams: FeedbackFormScreenParams by lazy { readScreenParams() }

    private val binding: FragmentComposeViewBinding by viewBinding(FragmentComposeViewBinding::bind)

    private fun readScreenParams(): FeedbackFormScreenParams {
        val bundle = requireArguments()
        // The typed getParcelable overload exists only from API 33. Older versions use the
        // deprecated call plus a safe cast, which gives null on a type mismatch.
        val params = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("ARG_PARAMS", FeedbackFormScreenParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("ARG_PARAMS") as? FeedbackFormScreenParams
        }
        return params ?: throw IllegalStateException("params needed")
    }

    /**
     * An exhaustive when over the sealed event type, so adding an event requires a branch here.
     */
    private fun onUiEvent(event: FeedbackFormEvent) = when (event) {
        FeedbackFormEvent.ShowThanksSnackbar -> showActionSnackbar(
            binding.root,
            getString(R.string.feedback_form_thanks_message),
        )
    }

    private fun setupCompose() {
        // The cast throws a ClassCastException if the scope name is not a String.
        binding.composeView.setFragmentContent(scope.name as String) {
            ChMainTheme {
                FeedbackFormRoot()
            }
        }
    }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // viewLifecycleOwner throws when there is no view, so collection starts only if the
            // view exists.
            if (view != null) {
                // Collects only while the view is at least STARTED. Collection is cancelled below
                // that state and restarts on return, so no snackbar is shown for a stopped view.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collect { onUiEvent(it) }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // Injection runs before super.onCreate so that scope is set before later lifecycle steps
        // use it.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        val viewModelFactory = createViewModelFactoryWithInit(
            scopeName,
            "tmpViewModelScope",
            FeedbackFormViewModel::class.java,
        ) {
            // This lambda is where screenParams is first read.
            bind(FeedbackFormScreenParams::class.java).toInstance(screenParams)
        }
        // The provider is tied to this fragment, so an existing view model is reused and the
        // factory is used only when none is stored.
        val provider = ViewModelProvider(this, viewModelFactory)
        viewModel = provider[FeedbackFormViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCompose()
        observeUiEvents()
    }

    companion object {
        fun newInstance(params: FeedbackFormScreenParams): FeedbackFormFragment {
            // The key must match the one readScreenParams looks up.
            return FeedbackFormFragment().withArguments("ARG_PARAMS" to params) as FeedbackFormFragment
        }
    }
}
