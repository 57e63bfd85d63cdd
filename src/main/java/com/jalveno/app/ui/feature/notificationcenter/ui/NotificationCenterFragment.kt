/*
 * Hosts the notification center screen as Compose content inside a view-binding layout, with
 * snackbars driven by view-model events. onCreate opens the fragment's Toothpick scope, injects it
 * and builds the view model from the same scope name. onViewCreated then sets the Compose content
 * and starts collecting events. Each event's ErrorTag becomes a string snackbar tag, so show and
 * dismiss calls for the same toggle match.
 */
package com.jalveno.app.ui.feature.notificationcenter.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.ui.feature.notificationcenter.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.notificationcenter.ui.compose.NotificationCenterRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.launch
import toothpick.Scope
import toothpick.Toothpick
import javax.inject.Inject

class NotificationCenterFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    @Inject
    lateinit var scope: Scope

    private val binding by viewBinding(FragmentComposeViewBinding::bind)

    internal lateinit var viewModel: NotificationCenterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = this.scopeName()
        // Injection runs before super.onCreate, so the scope field is filled before the base
        // class's onCreate runs.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        // The factory is created with the same scope name that was opened for injection above.
        val factory = createViewModelFactory(scopeName, NotificationCenterViewModel::class.java)
        // A ViewModelProvider tied to this fragment returns the existing instance across
        // configuration changes instead of building a new one.
        viewModel = ViewModelProvider(this, factory).get(NotificationCenterViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeView()
        observeUiEvents()
    }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // Stops early if the view is already gone, because viewLifecycleOwner throws when the
            // fragment has no view.
            view ?: return@launch
            // Collection is cancelled when the view drops below STARTED and restarts when it is
            // STARTED again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    showEvent(event)
                }
            }
        }
    }

    private fun showEvent(event: NotificationCenterEvent) {
        // Each branch maps one event type to one snackbar call, all anchored to the binding root.
        when (event) {
            is NotificationCenterEvent.ShowRecoverableError -> {
                // A data object's toString is its fixed name, so each ErrorTag always yields the
                // same tag string and HideError can find this snackbar.
                showRetrySnackbar(
                    anchor = binding.root,
                    text = event.message.getString(requireContext()),
                    onRetry = event.onRetry,
                    tag = event.tag.toString(),
                )
            }

            is NotificationCenterEvent.ShowUnrecoverableError -> {
                showUnrecoverableErrorSnackbar(
                    anchor = binding.root,
                    tag = event.tag.toString(),
                    text = event.message.getString(requireContext())
                )
            }

            is NotificationCenterEvent.HideError -> {
                // Dismisses the snackbar shown earlier under the same tag string.
                dismissByTag(
                    tag = event.tag.toString(),
                )
            }
        }
    }

    private fun setupComposeView() {
        binding.composeView.setFragmentContent(scope.name as String) {
            ChMainTheme {
                NotificationCenterRoot()
            }
        }
    }
}
