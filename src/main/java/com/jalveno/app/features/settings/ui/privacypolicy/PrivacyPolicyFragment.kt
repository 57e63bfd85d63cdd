/*
 * Shows the privacy policy page in a Compose web view with an app bar, hosted in a view-binding
 * layout. onCreate injects from a Toothpick scope and gets the view model, and onViewCreated pads
 * the root for system bars before setting the content. The app bar's back action and the system
 * back press both exit through the view model's onExit.
 */
package com.jalveno.app.features.settings.ui.privacypolicy

import android.os.Bundle
import android.view.View

import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider

import by.kirich1409.viewbindingdelegate.viewBinding

import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.databinding.FragmentWebViewBinding
import com.jalveno.app.features.settings.ui.compose.WebViewWithAppBar
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.BackButtonListener
import com.valsarex.system.toothpick.scopeName

import dev.chrisbanes.insetter.applyInsetter

import toothpick.Toothpick

class PrivacyPolicyFragment :
    RealDestroyFragment(R.layout.fragment_web_view),
    BackButtonListener {

    /**
     * Assigned in onCreate, so it is set before onViewCreated and onResume read it.
     */
    lateinit var viewModel: PrivacyPolicyViewModel

    private val binding by viewBinding(FragmentWebViewBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // Dependencies are injected before the fragment state is restored
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        // The factory is built from the same scope name used for injection, and ViewModelProvider
        // returns the instance already stored for this fragment if there is one, so it survives
        // configuration changes.
        viewModel = ViewModelProvider(this, createViewModelFactory(scopeName, PrivacyPolicyViewModel::class.java))
            .get(PrivacyPolicyViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another one or from the
        // background logs another view.
        viewModel.trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
        setupComposeUi()
    }

    private fun setupComposeUi(): Unit {
        binding.composeView.setFragmentContent {
            ChMainTheme {
                WebViewWithAppBar(
                    url = "https://app-vendor.example/mobile-only/privacy-policy",
                    title = stringResource(R.string.PrivacyPolicy_Title),
                    onBack = viewModel::onExit,
                )
            }
        }
    }

    private fun setupInsets(): Unit {
        binding.root.applyInsetter {
            type(
                navigationBars = true,
                statusBars = true,
                displayCutout = true,
            ) {
                // Only left, top and right take the status bar, navigation bar and cutout insets,
                // and the bottom edge gets no padding.
                padding(
                    left = true,
                    top = true,
                    right = true,
                )
            }
        }
    }

    override fun onBackPressed(): Unit {
        viewModel.onExit()
    }
}
