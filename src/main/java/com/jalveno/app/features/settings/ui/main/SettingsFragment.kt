/*
 * Hosts the settings root as Compose content and turns view model error events into snackbars.
 * onCreate opens the dependency scope, injects, then builds the view model with a factory from the
 * same scope name. That name is kept in a field for the Compose content set up later. The screen
 * is reported as shown on each resume.
 */
package com.jalveno.app.features.settings.ui.main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorSnackbar
import com.jalveno.app.databinding.FragmentComposeBinding
import com.jalveno.app.features.settings.ui.main.compose.SettingsRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.launch
import toothpick.Toothpick

/**
 * The settings tab's root screen.
 */
class SettingsFragment : RealDestroyFragment(R.layout.fragment_compose) {

    private val binding by viewBinding(FragmentComposeBinding::bind)

    private lateinit var viewModel: SettingsViewModel

    /**
     * Kept from onCreate so onViewCreated can pass the same scope name to setFragmentContent.
     */
    private lateinit var scope: String

    override fun onCreate(savedInstanceState: Bundle?) {
        scope = scopeName()
        Toothpick.inject(this, Toothpick.openScope(scope))
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, createViewModelFactory(scope, SettingsViewModel::class.java))
            .get(SettingsViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setFragmentContent(scope) {
            ChMainTheme {
                SettingsRoot(viewModel)
            }
        }
        // Events are collected only while the view is at least STARTED. Collection ends with the
        // view, and a recreated view starts a new one.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is SettingsEvent.Error -> showUnrecoverableErrorSnackbar(anchor = binding.root, text = event.message)
                    }
                }
            }
        }
    }
}
