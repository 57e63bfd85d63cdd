package com.jalveno.app.ui.feature.chatsupport.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setDIScopeContent
import com.jalveno.app.ui.feature.chatsupport.R
import com.jalveno.app.ui.feature.chatsupport.databinding.FragmentComposeBinding
import com.jalveno.app.ui.feature.chatsupport.ui.compose.ChatSupportRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import db.c_2
import eb.a_2
import javax.inject.Inject
import mb0.h_2
import mb0.l_2

class ChatSupportFragment : RealDestroyFragment(R.layout.fragment_compose) {

    // Binding taken from the fragment's root view, with an empty on-destroy callback.
    private val binding by c_2.e(this, { fragment: ChatSupportFragment ->
        FragmentComposeBinding.bind(fragment.requireView())
    }, a_2.a())

    @Inject
    lateinit var scope: h_2

    lateinit var viewModel: ChatSupportViewModel

    private fun setupComposeView() {
        binding.composeView.setDIScopeContent(
            scopeName = scope.name as String,
            content = {
                ChMainTheme { _ ->
                    ChatSupportRoot()
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val name = scopeName()

        // Runs before super.onCreate and uses the same scope name that the view-model factory gets
        // below.
        l_2.b(this, l_2.d(name))

        super.onCreate(savedInstanceState)

        // The same owner and class return the existing view model while its store lives, so state
        // survives configuration changes.
        viewModel = ViewModelProvider(this, createViewModelFactory(name, ChatSupportViewModel::class.java))
            .get(ChatSupportViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()

        // Logs on every resume, so coming back from the chat or from background logs the support
        // screen again.
        viewModel.trackScreenShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come after the view exists, because binding calls requireView(), which throws
        // before then.
        setupComposeView()
    }
}
