/*
 * Hosts the chat support screen in a Compose view. onCreate opens the Toothpick scope, injects
 * into the fragment and builds the view model from that scope. onViewCreated then sets the Compose
 * content, and onResume logs the screen show.
 */
package com.jalveno.app.ui.feature.chatsupport.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.ui.feature.chatsupport.R
import com.jalveno.app.databinding.FragmentComposeBinding
import com.jalveno.app.ui.feature.chatsupport.ui.compose.ChatSupportRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick

class ChatSupportFragment : RealDestroyFragment(R.layout.fragment_compose) {

    // Binding taken from the fragment's root view, with an empty on-destroy callback.
    private val binding by viewBinding { fragment: ChatSupportFragment ->
        FragmentComposeBinding.bind(fragment.requireView())
    }

    @Inject
    lateinit var scope: Scope

    lateinit var viewModel: ChatSupportViewModel

    private fun setupComposeView() {
        binding.composeView.setFragmentContent(scope.name as String) {
            ChMainTheme { _ ->
                ChatSupportRoot()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val name = scopeName()

        // Opening the scope and injecting before super.onCreate means the scope field is already
        // set when later lifecycle steps read it.
        Toothpick.inject(this, Toothpick.openScope(name))

        super.onCreate(savedInstanceState)

        // The factory uses the same scope name, so the view model's dependencies come from the
        // scope opened above.
        viewModel = ViewModelProvider(this, createViewModelFactory(name, ChatSupportViewModel::class.java))
            .get(ChatSupportViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to this screen logs another show event.
        viewModel.trackScreenShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here rather than in onCreate because the binding calls requireView, which throws
        // before the view exists.
        setupComposeView()
    }
}
