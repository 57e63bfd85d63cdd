/*
 * Hosts the news Compose screen inside a view-bound fragment and turns one-off NewsViewEvent
 * values from NewsViewModel into snackbars. onCreate opens the scope, injects and then builds the
 * view model with the same scope name. onViewCreated sets the content and starts collecting
 * events. Error snackbars carry a tag name so that a later HideError with the same tag dismisses
 * the matching one.
 */
package com.jalveno.app.ui.feature.explore.news.ui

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
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.ui.feature.explore.news.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.explore.news.ui.compose.NewsRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.launch
import toothpick.Toothpick

class NewsFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    private val binding by viewBinding(FragmentComposeViewBinding::bind)

    internal lateinit var viewModel: NewsViewModel

    /**
     * Text is resolved with requireContext and snackbars anchor on binding.root, so this needs an
     * attached fragment with a live view; the collector below only calls it while the view is
     * started.
     */
    private fun dispatchEvent(event: NewsViewEvent) {
        when (event) {
            is NewsViewEvent.ShowSuccessMessage -> showActionSnackbar(
                anchor = binding.root,
                text = event.message.getText(requireContext())
            )

            is NewsViewEvent.ShowRecoverableError -> showRetrySnackbar(
                anchor = binding.root,
                text = event.message.getText(requireContext()),
                onRetry = event.onRetry,
                tag = event.tag.tagName
            )

            is NewsViewEvent.ShowUnrecoverableError -> showUnrecoverableErrorSnackbar(
                anchor = binding.root,
                text = event.message.getText(requireContext()),
                tag = event.tag.tagName
            )

            is NewsViewEvent.HideError -> dismissByTag(event.tag.tagName)
        }
    }

    private fun initComposeView() {
        binding.composeView.setFragmentContent { ChMainTheme { NewsRoot() } }
    }

    private fun observeUiEvents() {
        // The coroutine uses the fragment's scope, but repeatOnLifecycle ties collection to the
        // view's lifecycle. Collection is cancelled when the view drops below STARTED and
        // restarted when it returns, and the call returns once that lifecycle is destroyed.
        lifecycleScope.launch {
            // Collect only while a view exists and is at least started
            if (view != null) {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collect { dispatchEvent(it) }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // Injection runs before super.onCreate, so injected members are set before any base-class
        // creation work.
        Toothpick.inject(this, Toothpick.openScope(scopeName))

        super.onCreate(savedInstanceState)

        // The provider is keyed on this fragment, so the same view model is returned after
        // recreation and the factory is only used on first creation.
        viewModel = ViewModelProvider(
            this,
            factory = createViewModelFactory(
                scopeName,
                NewsViewModel::class.java
            )
        ).get(NewsViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, ahead of onResume's onScreenShown.
        viewModel.onResumed()
    }

    override fun onStop() {
        super.onStop()
        // This is paired with onStart, so each visible period is bracketed by one onResumed and
        // one onStop.
        viewModel.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initComposeView()
        observeUiEvents()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenShown()
    }
}
