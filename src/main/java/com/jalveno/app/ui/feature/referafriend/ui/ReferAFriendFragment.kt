/*
 * Hosts the refer-a-friend Compose UI in a fragment whose layout holds a compose view. onCreate
 * opens the Toothpick scope named by scopeName, injects this fragment from it, and then gets
 * ReferAFriendViewModel from a factory built for that same scope name. Later, onViewCreated passes
 * the scope's name and the themed root composable to the compose view, so the view-model and the
 * UI resolve against one scope.
 */
package com.jalveno.app.ui.feature.referafriend.ui

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.ui.feature.referafriend.R
import com.jalveno.app.databinding.FragmentComposeBinding
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName

import by.kirich1409.viewbindingdelegate.viewBinding


import javax.inject.Inject

import toothpick.Scope
import toothpick.Toothpick

class ReferAFriendFragment : RealDestroyFragment(R.layout.fragment_compose) {

    @Inject
    lateinit var scope: Scope

    lateinit var viewModel: ReferAFriendViewModel

    private val binding by viewBinding { fragment: ReferAFriendFragment ->
        FragmentComposeBinding.bind(fragment.requireView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val name = scopeName()
        // Injection runs before super.onCreate, so the scope field is already set when the base
        // class's onCreate runs.
        val scope = Toothpick.openScope(name)
        Toothpick.inject(this, scope)
        super.onCreate(savedInstanceState)

        val factory = createViewModelFactory(name, ReferAFriendViewModel::class.java)
        viewModel = ViewModelProvider(this, factory).get(ReferAFriendViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeView()
    }

    private fun setupComposeView() {
        // This relies on onCreate having injected scope; the as String cast throws
        // ClassCastException if the scope's name is not a String.
        binding.composeView.setFragmentContent(
            scope.name as String,
            ReferAFriendFragmentComposables.getThemedRootComposable()
        )
    }

    companion object {

        fun createInstance(): ReferAFriendFragment {
            return ReferAFriendFragment()
        }
    }
}
