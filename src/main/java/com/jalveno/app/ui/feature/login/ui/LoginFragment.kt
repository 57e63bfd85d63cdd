/*
 * Hosts the login screen. onCreate opens a Toothpick scope named by scopeName(), injects this
 * fragment from it, and builds LoginViewModel through a factory tied to the same scope name.
 * onViewCreated then fills the layout's ComposeView with ScreenRoot, whose back and close actions
 * both call viewModel.goBack(). The scope field must be injected before setupComposeUi runs,
 * because that method reads scope.name.
 */
package com.jalveno.app.ui.feature.login.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.ui.feature.login.R
import com.jalveno.app.ui.feature.login.databinding.FragmentBinding
import com.jalveno.app.ui.feature.login.ui.compose.ScreenRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick

class LoginFragment: RealDestroyFragment(R.layout.fragment_login) {

	lateinit var viewModel: LoginViewModel

	private val binding by viewBinding(FragmentBinding::bind)

	private lateinit var scopeName: String

	@Inject lateinit var scope: Scope

	override fun onCreate(savedInstanceState: Bundle?) {
		scopeName = scopeName()
		// Injection runs before super.onCreate, so the injected scope field is already set when
		// the base-class lifecycle code runs.
		Toothpick.inject(this, Toothpick.openScope(scopeName))
		super.onCreate(savedInstanceState)

		val factory = createViewModelFactory(scopeName, LoginViewModel::class.java)
		// ViewModelProvider is keyed to this fragment, so a recreated fragment gets the existing
		// LoginViewModel instead of a new one.
		viewModel = ViewModelProvider(this, factory).get(LoginViewModel::class.java)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupComposeUi()
	}

	private fun setupComposeUi() = with(binding) {
		composeView.setFragmentContent(scope.name as String) {
			ScreenRoot(
				onBack = { viewModel.goBack() }
			)
		}
	}
}
