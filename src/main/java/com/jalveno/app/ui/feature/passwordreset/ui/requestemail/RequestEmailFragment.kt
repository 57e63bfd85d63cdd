/*
 * Hosts the request-email screen as Compose content inside an XML layout, with its view model
 * drawn from a Toothpick scope. onCreate opens the scope, injects, and then obtains the view model
 * through a factory bound to the same scope name. onViewCreated sets the Compose content and
 * starts collecting the view model's events while the view is at least STARTED. onResume tells the
 * view model the screen is shown, and recoverable errors appear as a snackbar whose retry action
 * calls the view model's onContinue.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.requestemail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.ui.feature.passwordreset.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.passwordreset.ui.requestemail.compose.RequestEmailRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import toothpick.Toothpick

internal class RequestEmailFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    lateinit var viewModel: RequestEmailViewModel
    private lateinit var scopeName: String

    private val binding by viewBinding(FragmentComposeViewBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope name is stored first because both the injection and the view-model factory
        // below need the same name, which keeps the view model in this fragment's scope.
        scopeName = scopeName()
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        // ViewModelProvider is keyed on this fragment, so the same view model instance comes back
        // after a configuration change instead of a new one.
        viewModel = ViewModelProvider(
            this,
            createViewModelFactory(
                scopeName,
                RequestEmailViewModel::class.java
            )
        )[RequestEmailViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from another screen or app, not only on
        // the first display.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeView()
        observeUiEvents()
    }

    private fun setupComposeView() {
        binding.composeView.setFragmentContent {
            ChMainTheme {
                RequestEmailRoot()
            }
        }
    }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // The view may already be gone when the coroutine starts
            if (view != null) {
                // Collection is tied to the view's lifecycle, not the fragment's. It is cancelled
                // when the view drops below STARTED and restarted when it comes back, so no event
                // is rendered into a stopped view.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collect { event ->
                        renderEvent(event)
                    }
                }
            }
        }
    }

    private fun renderEvent(event: RequestEmailEvent) {
        when (event) {
            is RequestEmailEvent.StartEmailInput -> Unit
            is RequestEmailEvent.ShowRecoverableError -> showRetrySnackbar(
                anchor = binding.root,
                text = event.message,
                onRetry = viewModel::onContinue
            )
        }
    }

}
