/*
 * Shows the Compose password change screen and reacts to one-off events from its view model.
 * onCreate injects from the Toothpick scope named after the fragment, then builds the view model
 * through a factory tied to that same scope. onViewCreated sets the Compose content and starts
 * collecting events, and each resume tells the view model the screen is shown. A Success event
 * shows a snackbar with the success text.
 */
package com.jalveno.app.ui.feature.passwordchange.ui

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
import com.jalveno.app.ui.feature.passwordchange.R
import com.jalveno.app.databinding.FragmentComposeBinding
import com.jalveno.app.ui.feature.passwordchange.ui.compose.PasswordChangeRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.launch
import toothpick.Toothpick

class PasswordChangeFragment : RealDestroyFragment(R.layout.fragment_compose) {
    private val binding by viewBinding(FragmentComposeBinding::bind)

    internal lateinit var vm: PasswordChangeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = scopeName()
        // Injection runs before super.onCreate, and the same scope name is reused below so the
        // view model factory resolves from that scope.
        Toothpick.inject(this, Toothpick.openScope(scope))
        super.onCreate(savedInstanceState)
        val factory = createViewModelFactory(scope, PasswordChangeViewModel::class.java)
        vm = ViewModelProvider(this, factory).get(PasswordChangeViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, not only on the first
        // display.
        vm.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeView()
        observeUiEvents()
    }

    private fun setupComposeView() {
        binding.composeView.setFragmentContent {
            ChMainTheme {
                PasswordChangeRoot()
            }
        }
    }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            if (view != null) {
                // Collection runs only while the view is at least STARTED and restarts on each
                // return to STARTED, so events are not shown on a stopped view.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    vm.viewEventFlow.collect {
                        when (it) {
                            PasswordChangeViewEvent.Success -> showSuccessSnackbar()
                        }
                    }
                }
            }
        }
    }

    private fun showSuccessSnackbar() {
        showActionSnackbar(binding.root, getString(R.string.password_change_success))
    }
}
