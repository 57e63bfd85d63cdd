package com.jalveno.app.ui.feature.referafriend.ui

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.jalveno.app.base.presentation.compose.setDIScopeContent
import com.jalveno.app.ui.feature.referafriend.R
import com.jalveno.app.ui.feature.referafriend.databinding.FragmentComposeBinding
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.getScopeName

import db.c_2

import eb.a_2

import javax.inject.Inject

import mb0.h_2
import mb0.l_2

class ReferAFriendFragment : RealDestroyFragment(R.layout.fragment_compose) {

    @Inject
    lateinit var scope: h_2

    lateinit var viewModel: ReferAFriendViewModel

    /**
     * The binding calls requireView(), so read it only while the view exists, from onViewCreated
     * on.
     */
    private val binding by c_2.e(
        this,
        { fragment: ReferAFriendFragment ->
            FragmentComposeBinding.bind(fragment.requireView())
        },
        a_2.a()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope is opened and attached before super.onCreate; keep this order so work done in
        // super.onCreate already finds it.
        val name = getScopeName(this)
        val scope = l_2.d(name)
        l_2.b(this, scope)
        super.onCreate(savedInstanceState)

        val factory = name.createViewModelFactory(ReferAFriendViewModel::class.java)
        // ViewModelProvider keyed on this fragment hands back the same ViewModel across
        // configuration changes instead of building a new one.
        viewModel = ViewModelProvider(this, factory).get(ReferAFriendViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeView()
    }

    /**
     * Needs the injected scope, which must be set before the view is created.
     */
    private fun setupComposeView() {
        binding.composeView.setDIScopeContent(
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
