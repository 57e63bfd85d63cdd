/*
 * Hosts the FAQ web page in a Compose view inside a fragment layout and sends its back actions to
 * the view model. The fragment injects its dependency scope and creates the view model through a
 * factory for that scope. In onViewCreated it then applies system-bar insets and sets the Compose
 * content, which reads the URL from the view model. The hardware back button and the top bar's
 * back action both call the same exit method.
 */
package com.jalveno.app.features.settings.ui.faq

import android.os.Bundle
import android.view.View

import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider

import by.kirich1409.viewbindingdelegate.viewBinding

import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.databinding.FragmentWebViewBinding
import com.jalveno.app.features.settings.ui.compose.WebViewWithAppBar
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.BackButtonListener
import com.valsarex.system.toothpick.scopeName

import dev.chrisbanes.insetter.applyInsetter

import toothpick.Toothpick

class FaqFragment : RealDestroyFragment(R.layout.fragment_web_view), BackButtonListener {

    private val binding by viewBinding(FragmentWebViewBinding::bind)

    lateinit var viewModel: FaqViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope is opened and injected before super.onCreate, and the same scope name then
        // builds the view model factory.
        val scopeName = scopeName()
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, createViewModelFactory(scopeName, FaqViewModel::class.java))
            .get(FaqViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs the show event again.
        viewModel.logScreenShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
        setupComposeUi()
    }

    override fun onBackPressed() = viewModel.onExit()

    private fun setupComposeUi() {
        binding.composeView.setFragmentContent {
            ChTheme {
                val modifier = Modifier.defaultWindowPadding()

                WebViewWithAppBar(
                    modifier = modifier,
                    url = viewModel.faqUrl,
                    title = stringResource(R.string.Faq_Title),
                    onBack = viewModel::onExit
                )
            }
        }
    }

    /**
     * Pads the root on the left, top and right for status bars, navigation bars and cutouts; this
     * insetter leaves the bottom unpadded.
     */
    private fun setupInsets() {
        binding.root.applyInsetter {
            type(navigationBars = true, statusBars = true, displayCutout = true) {
                padding(left = true, top = true, right = true)
            }
        }
    }

}
