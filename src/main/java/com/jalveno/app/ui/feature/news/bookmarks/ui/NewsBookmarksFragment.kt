/*
 * Hosts the news bookmarks Compose screen and turns one-off view events from its view model into
 * snackbars. onCreate opens a Toothpick scope named after the fragment, injects into it and builds
 * the view model through a factory keyed by the same name. The injected scope's name is later
 * handed to the Compose content. onStart resets the bookmarks, onResume reports a screen show, and
 * onViewCreated sets the content and collects events while the view is at least STARTED.
 */
package com.jalveno.app.ui.feature.news.bookmarks.ui

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorSnackbar
import com.jalveno.app.ui.feature.news.bookmarks.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.news.bookmarks.ui.compose.NewsBookmarksRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import javax.inject.Inject
import kotlinx.coroutines.launch
import toothpick.Scope
import toothpick.Toothpick

class NewsBookmarksFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    private val binding: FragmentComposeViewBinding by viewBinding(FragmentComposeViewBinding::bind)

    @Inject
    lateinit var scope: Scope
    lateinit var viewModel: NewsBookmarksViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opens the DI scope named after this fragment and injects into it before the fragment is created.
        val name = scopeName()
        Toothpick.inject(this, Toothpick.openScope(name))
        super.onCreate(savedInstanceState)
        // The factory gets the same scope name that was just opened, so the view model is built
        // against that scope.
        val factory = createViewModelFactory(name, NewsBookmarksViewModel::class.java)
        viewModel = ViewModelProvider(this, factory)[NewsBookmarksViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreenShow()
    }

    override fun onStart() {
        super.onStart()
        viewModel.resetBookmarks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
        observeUiEvents()
    }

    private fun setupContent() {
        // Toothpick types scope names as Any, so this cast throws ClassCastException unless the
        // scope was opened with a String name.
        binding.composeView.setFragmentContent(scope.name as String) {
            NewsBookmarksRoot()
        }
    }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // viewLifecycleOwner throws when the fragment has no view, so collection is skipped if
            // the view is already gone when the coroutine runs.
            if (view != null) {
                // Collection is cancelled below STARTED and restarted on return, so no snackbar is
                // shown while the view is stopped.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.viewEvents.collect(::showEvent)
                }
            }
        }
    }

    /**
     * As an expression over a sealed interface, this when must cover every event type, so adding a
     * new event fails to compile until it is handled here.
     */
    private fun showEvent(event: NewsBookmarksViewEvent) = when (event) {
        is NewsBookmarksViewEvent.ShowSuccessMessage -> {
            showActionSnackbar(binding.root, event.message.getString(requireContext()))
        }

        is NewsBookmarksViewEvent.HideError -> {
            // Dismisses whichever snackbar was shown earlier with the same tag, for example one
            // from ShowRecoverableError.
            dismissByTag(event.errorTag.getTag())
        }

        is NewsBookmarksViewEvent.ShowUnrecoverableError -> {
            showUnrecoverableErrorSnackbar(
                anchor = binding.root,
                text = event.message.getString(requireContext()),
                tag = event.errorTag.getTag(),
            )
        }

        is NewsBookmarksViewEvent.ShowRecoverableError -> {
            // The retry action runs the view model's callback, so the retry logic stays in the
            // view model.
            showRetrySnackbar(
                anchor = binding.root,
                text = event.message.getString(requireContext()),
                onRetry = event.onRetry,
                tag = event.errorTag.getTag(),
            )
        }
    }
}
