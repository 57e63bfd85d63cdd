/*
 * Hosts the reward details screen as a Compose view inside a fragment tied to a Toothpick scope.
 * In onCreate the fragment opens the scope named by scopeName(), injects its scope field, then
 * builds RewardDetailsViewModel through a factory bound to that same scope name. Once the view
 * exists, bindContent puts RewardDetailsRoot, wrapped in ChTheme, into the layout's compose view
 * and passes along the injected scope's name.
 */
package com.jalveno.app.ui.feature.referralprogram.rewarddetails.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.ui.feature.referralprogram.R
import com.jalveno.app.databinding.FragmentComposeBinding
import com.jalveno.app.ui.feature.referralprogram.rewarddetails.ui.compose.RewardDetailsRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick

class RewardDetailsFragment : RealDestroyFragment(R.layout.fragment_compose) {
	/**
	 * The binding is made lazily through requireView(), so it can only be read after the view
	 * exists, which is why bindContent runs from onViewCreated.
	 */
	private val binding by viewBinding { fragment: RewardDetailsFragment -> FragmentComposeBinding.bind(fragment.requireView()) }

	@Inject
	lateinit var scope: Scope

	lateinit var viewModel: RewardDetailsViewModel

	override fun onCreate(savedInstanceState: Bundle?) {
		val scopeName = scopeName()
		// Injection happens before super.onCreate, so scope is already set when the base class's
		// onCreate runs.
		Toothpick.inject(this, Toothpick.openScope(scopeName))
		super.onCreate(savedInstanceState)
		val factory = createViewModelFactory(scopeName, RewardDetailsViewModel::class.java)
		viewModel = ViewModelProvider(this, factory)[RewardDetailsViewModel::class.java]
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		bindContent()
	}

	private fun bindContent() = with(binding) {
		composeView.setFragmentContent(scope.name as String) {
			ChTheme { _ -> RewardDetailsRoot() }
		}
	}

	companion object {
		fun newInstance() = RewardDetailsFragment()
	}
}
