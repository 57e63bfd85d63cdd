/*
 * Shows a crypto currency list screen. It reads CryptoCurrenciesScreenParams from its arguments,
 * then builds CryptoCurrencyViewModel through a Toothpick scope that binds those params. It
 * renders a Compose tree inside the layout's composeView. Because viewModel is lateinit, onCreate
 * must run before any callback or composable touches it. Events from CryptoCurrencyRoot go
 * straight to view model methods, and each new viewState emission recomposes the content.
 */
package com.jalveno.app.ui.feature.buy.crypto.currencies.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.utils.withArguments
import by.kirich1409.viewbindingdelegate.viewBinding
import toothpick.Toothpick
import toothpick.config.Module
import com.jalveno.app.ui.feature.buy.crypto.currencies.R
import com.jalveno.app.ui.feature.buy.crypto.currencies.databinding.CryptoCurrencyFragmentBinding
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.compose.CryptoCurrencyRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.scopeName
import com.valsarex.system.utils.prepareWindow

class CryptoCurrencyFragment : RealDestroyFragment(R.layout.crypto_currency_fragment) {

    private val binding: CryptoCurrencyFragmentBinding by viewBinding(CryptoCurrencyBindingFactory())

    /**
     * Kept lazy so the arguments are read on first use, not at construction, since newInstance
     * attaches the arguments only after the constructor returns.
     */
    private val screenParamsLazy = lazy { extractScreenParams(this) }
    private val screenParams by screenParamsLazy

    lateinit var viewModel: CryptoCurrencyViewModel

    // Binds the screen params into the temporary view model scope
    private fun saveScreenParams(module: Module) {
        module.bind(CryptoCurrenciesScreenParams::class.java).toInstance(screenParams)
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        val scopeName = scopeName()
        // Injection runs before super.onCreate, so members are filled before any base-class
        // creation logic runs.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
        // ViewModelProvider calls this factory only when its store holds no
        // CryptoCurrencyViewModel, so after a configuration change the existing instance comes
        // back.
        val vmFactory = createViewModelFactoryWithInit(
            scope = scopeName,
            scopeId = "tmpViewModelScope",
            vm = CryptoCurrencyViewModel::class.java,
        ) { saveScreenParams(this) }
        viewModel = ViewModelProvider(this, vmFactory)[CryptoCurrencyViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, the first one included, so the view model hears that search is
        // dismissed each time the screen returns to the foreground.
        viewModel.onSearchDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().prepareWindow()
        setupComposeUi()
    }

    private fun setupComposeUi() {
        binding.composeView.setFragmentContent {
            CurrencyComposeContent()
        }
    }

    @Composable
    private fun CurrencyComposeContent() {
        ChTheme {
            CurrenciesScreenContent()
        }
    }

    @Composable
    private fun CurrenciesScreenContent() {
        val viewState by viewModel.viewState.collectAsState()

        // Close only clears the search text. Leaving the screen goes through onBackClick.
        CryptoCurrencyRoot(
            state = viewState,
            onCoinSelected = viewModel::onCurrencySelected,
            onCloseClick = viewModel::clearSearchText,
            onBackClick = viewModel::onBackPressed,
            onQueryChanged = viewModel::updateSearchText,
            onRefresh = viewModel::refresh
        )
    }

    companion object {
        private fun extractScreenParams(fragment: CryptoCurrencyFragment): CryptoCurrenciesScreenParams {
            val args = fragment.requireArguments()
            // Throws IllegalStateException when the bundle lacks ARG_PARAMS. requireArguments
            // throws first when there is no bundle at all.
            return checkNotNull(args.getParcelable<CryptoCurrenciesScreenParams>("ARG_PARAMS")) { "params needed" }
        }

        /**
         * The ARG_PARAMS key here must match the one read in extractScreenParams.
         */
        fun newInstance(
            params: CryptoCurrenciesScreenParams
        ) = CryptoCurrencyFragment().withArguments("ARG_PARAMS" to params)
    }
}
