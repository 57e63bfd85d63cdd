/*
 * Hosts the set-password screen. It injects itself from a Toothpick scope, then gets the view
 * model through a factory that binds the screen params read from the fragment arguments. It
 * renders the Compose root inside the layout's compose view. View events are collected only while
 * the view is at least STARTED, and Success shows a snackbar.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.setpassword

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.ui.feature.passwordreset.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.passwordreset.ui.setpassword.compose.SetPasswordRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.launch
import toothpick.Toothpick

internal class SetPasswordFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    lateinit var viewModel: SetPasswordViewModel
    /**
     * Read on first access. Throws if the fragment was created without ARG_PARAMS, so create it
     * through newInstance.
     */
    private val params: SetPasswordScreenParams by lazy {
        requireArguments().getParcelable<SetPasswordScreenParams>(ARG_PARAMS)
            ?: throw IllegalStateException("params needed")
    }

    private val binding by viewBinding(FragmentComposeViewBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        val name = scopeName()
        // Injection runs before super.onCreate so injected fields are set before the base class's
        // onCreate runs.
        Toothpick.inject(this, Toothpick.openScope(name))

        super.onCreate(savedInstanceState)

        // The screen params are bound in the temporary view model scope
        val factory = createViewModelFactoryWithInit(name, "tmpViewModelScope", SetPasswordViewModel::class.java) {
            bind(SetPasswordScreenParams::class.java).toInstance(params)
        }

        // ViewModelProvider keeps the instance across configuration changes, so the factory and
        // its params binding run only when no instance exists yet.
        viewModel = ViewModelProvider(this, factory).get(SetPasswordViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including returns from the background, not just the first display.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupComposeView()
        observeUiEvents()
    }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // viewLifecycleOwner throws when there is no view, so the coroutine stops early in
            // that case.
            view ?: return@launch
            // Collection is cancelled below STARTED and restarts on return, so handleViewEvent
            // never touches binding while the view is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewEventFlow.collect { event ->
                    handleViewEvent(event)
                }
            }
        }
    }

    private fun handleViewEvent(event: SetPasswordViewEvent) {
        when (event) {
            SetPasswordViewEvent.Success -> {
                showActionSnackbar(binding.root, getString(R.string.set_password_success))
            }
        }
    }

    private fun setupComposeView() {
        binding.composeView.apply {
            setFragmentContent {
                ChMainTheme {
                    SetPasswordRoot()
                }
            }
        }
    }

    companion object {
        private const val ARG_PARAMS = "ARG_PARAMS"

        fun newInstance(params: SetPasswordScreenParams): SetPasswordFragment {
            // Stores params under ARG_PARAMS, the key that the lazy params property reads back.
            return SetPasswordFragment().withArguments(ARG_PARAMS to params) as SetPasswordFragment
        }
    }
}
