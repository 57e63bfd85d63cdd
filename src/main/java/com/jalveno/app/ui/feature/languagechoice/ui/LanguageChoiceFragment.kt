/*
 * Hosts the language choice screen. In onCreate it opens the dependency scope, injects itself and
 * obtains the view model from a factory tied to the same scope name. It then renders the Compose
 * UI into the ComposeView of the shared compose layout. Injection happens before super.onCreate,
 * and the view model is created there, so both exist before onViewCreated and onResume use them.
 * Each resume reports a screen-show event through the view model.
 */
package com.jalveno.app.ui.feature.languagechoice.ui

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import by.kirich1409.viewbindingdelegate.viewBinding

import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.ui.feature.languagechoice.R
import com.jalveno.app.databinding.FragmentComposeBinding
import com.jalveno.app.ui.feature.languagechoice.ui.compose.LanguageChoiceRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName

import javax.inject.Inject

import toothpick.Scope
import toothpick.Toothpick

internal class LanguageChoiceFragment : RealDestroyFragment(R.layout.fragment_compose) {

    private val binding by viewBinding(FragmentComposeBinding::bind)

    @Inject
    lateinit var scope: Scope

    lateinit var viewModel: LanguageChoiceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // Fields are injected before super.onCreate, so scope is set before any later lifecycle
        // callback reads it.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        // The factory uses the same scope name as the injection above, so the view model's
        // dependencies come from that scope.
        val vmFactory = createViewModelFactory(scopeName, LanguageChoiceViewModel::class.java)
        viewModel = ViewModelProvider(this, vmFactory)[LanguageChoiceViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs the show event again.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initComposeView()
    }

    private fun initComposeView() {
        // The injected scope's name must be a String, or this cast throws.
        binding.composeView.setFragmentContent(scope.name as String) {
            ChMainTheme {
                LanguageChoiceRoot()
            }
        }
    }
}
