/*
 * Hosts the provider screen as Compose content inside a fragment layout. onCreate injects the
 * fragment from a Toothpick scope named by scopeName. It then builds ProviderViewModel through a
 * factory whose init block binds this fragment's ProviderFragmentParams. onViewCreated sets the
 * Compose content, and onResume notifies the view model.
 */
package com.jalveno.app.ui.feature.buy.provider.ui

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.ui.feature.buy.provider.R
import com.jalveno.app.ui.feature.buy.provider.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.buy.provider.ui.compose.ProviderRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.jalveno.app.utils.withArguments
import com.valsarex.system.toothpick.scopeName
import toothpick.Toothpick
import toothpick.config.Module

internal class ProviderFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    /**
     * Lazy, so arguments are read on first use after newInstance has attached them; a missing key
     * throws IllegalStateException.
     */
    private val params: ProviderFragmentParams by lazy {
        requireArguments().getParcelable<ProviderFragmentParams>("ARG_PARAMS")
            ?: throw IllegalStateException("Parameter 'ARG_PARAMS' is required but was not found.")
    }

    private val binding: FragmentComposeViewBinding by viewBinding(FragmentComposeViewBinding::bind)

    /**
     * Assigned in onCreate, which runs before onResume reads it.
     */
    lateinit var viewModel: ProviderViewModel

    // Makes the screen parameters available to the view model's scope.
    private fun bindParams(fragment: ProviderFragment, module: Module) {
        module.bind(ProviderFragmentParams::class.java)
            .toInstance(fragment.params)
    }

    private fun setupComposeView() {
        binding.composeView.setFragmentContent {
            ChTheme { ProviderRoot() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The same scope name is used for injection and for the view model factory.
        val scopeId = scopeName()
        // Dependencies are injected before the fragment state is restored.
        Toothpick.inject(this, Toothpick.openScope(scopeId))
        super.onCreate(savedInstanceState)
        // The init block runs with the factory's module as receiver, so `this` inside it is that
        // module.
        val factory = createViewModelFactoryWithInit(
            scopeId,
            "tmpViewModelScope",
            ProviderViewModel::class.java,
        ) {
            bindParams(this@ProviderFragment, this)
        }
        // ViewModelProvider reuses an existing instance across configuration changes, so the
        // factory runs only when none exists yet.
        viewModel = ViewModelProvider(this, factory).get(ProviderViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first display.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupComposeView()
    }

    companion object {

        /**
         * The key must match the one read by params.
         */
        fun newInstance(params: ProviderFragmentParams): ProviderFragment {
            return ProviderFragment().withArguments(
                "ARG_PARAMS" to params,
            )
        }
    }
}
