/*
 * Hosts the ended-referral-promo screen as a Compose tree inside a view-based fragment. onCreate
 * injects this fragment from the Toothpick scope named by scopeName() and builds
 * PromoEndedViewModel with a factory for that same scope name. onViewCreated then renders
 * PromoEndedRoot inside ChTheme, passing the injected scope's name to setFragmentContent, so
 * injection in onCreate has to finish before the view is created.
 */
package com.jalveno.app.ui.feature.referralprogram.promoended.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.ui.feature.referralprogram.R
import com.jalveno.app.databinding.FragmentComposeBinding
import com.jalveno.app.ui.feature.referralprogram.promoended.ui.compose.PromoEndedRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick

class PromoEndedFragment : RealDestroyFragment(R.layout.fragment_compose) {
    lateinit var viewModel: PromoEndedViewModel

    @Inject
    lateinit var scope: Scope

    private val binding by viewBinding(FragmentComposeBinding::bind)

    private fun setContent() {
        // scope.name is cast with as String, so a scope opened under a non-String name would throw
        // ClassCastException here.
        binding.composeView.setFragmentContent(scope.name as String) {
            ChTheme { _ ->
                PromoEndedRoot()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // Injection runs before super.onCreate, so the lateinit scope is already assigned when
        // onViewCreated reads it.
        Toothpick.inject(this, Toothpick.openScope(scopeName))

        super.onCreate(savedInstanceState)

        val viewModelFactory: ViewModelProvider.Factory = createViewModelFactory(scopeName, PromoEndedViewModel::class.java)
        viewModel = ViewModelProvider(this@PromoEndedFragment, viewModelFactory).get(PromoEndedViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setContent()
    }

    companion object {
        fun newInstance(): PromoEndedFragment = PromoEndedFragment()
    }
}
