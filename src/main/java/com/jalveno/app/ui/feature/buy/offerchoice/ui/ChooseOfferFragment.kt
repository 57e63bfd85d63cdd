/*
 * Shows the offer-choice screen. The fragment injects itself from its Toothpick scope, gets
 * ChooseOfferViewModel from a factory bound to that scope, and draws ChooseOfferRoot in a Compose
 * view. One-off events from the view model are collected while the view is at least STARTED and
 * become error snackbars, shown or dismissed by tag. Back presses and screen-shown tracking go to
 * the view model.
 */
package com.jalveno.app.ui.feature.buy.offerchoice.ui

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
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.buy.offerchoice.R
import com.jalveno.app.ui.feature.buy.offerchoice.ui.compose.ChooseOfferRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.BackButtonListener
import com.valsarex.system.toothpick.scopeName

import dev.chrisbanes.insetter.applyInsetter

import kotlinx.coroutines.launch

import toothpick.Toothpick

internal class ChooseOfferFragment : RealDestroyFragment(R.layout.fragment_compose_view), BackButtonListener {
    private val binding by viewBinding(FragmentComposeViewBinding::bind)
    lateinit var viewModel: ChooseOfferViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        val name = this.scopeName()
        // Injection runs before super.onCreate. The same scope name then feeds the view model
        // factory, so the fragment and the view model draw from one scope.
        Toothpick.inject(this, Toothpick.openScope(name))
        super.onCreate(savedInstanceState)
        val factory = createViewModelFactory(name, ChooseOfferViewModel::class.java)
        viewModel = ViewModelProvider(this, factory)[ChooseOfferViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen tracks it again.
        viewModel.trackScreenShown()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
        observeUiEvents()
        setupInsets()
    }

    private fun setupInsets() {
        binding.root.applyInsetter {
            type(statusBars = true, navigationBars = true) {
                // Status and navigation bar insets pad the left, top and right edges only. The
                // bottom edge gets no padding.
                padding(left = true, top = true, right = true)
            }
        }
    }

    private fun setupContent() = with(binding.composeView) {
        setFragmentContent {
            ChMainTheme {
                ChooseOfferRoot()
            }
        }
    }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // viewLifecycleOwner throws when there is no view, so the check guards it. Collection
            // stops when the view drops below STARTED and restarts when it returns.
            if (view != null) {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collect { event -> handleEvent(event) }
                }
            }
        }
    }

    private fun handleEvent(event: ChooseOfferViewEvent) {
        when (event) {
            is ChooseOfferViewEvent.ShowError -> {
                showUnrecoverableErrorSnackbar(
                    binding.root,
                    event.message.getString(requireContext()),
                    tag = event.tag.javaClass.simpleName,
                )
            }

            is ChooseOfferViewEvent.HideError -> dismissByTag(event.tag.javaClass.simpleName)
        }
    }

    override fun onBackPressed() {
        viewModel.onBackClick()
    }
}
