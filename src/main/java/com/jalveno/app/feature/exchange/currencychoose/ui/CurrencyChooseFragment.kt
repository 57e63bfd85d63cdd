/*
 * Hosts the currency picker screen as a Compose view inside a fragment layout. In onCreate it
 * opens a Toothpick scope named by scopeName() and injects itself. It then reads
 * CurrencyChooseScreenParams from the arguments, picks an exchange or address delegate from the
 * mode, and hands the delegate and mode to a CurrencyChooseViewModel. The Compose root renders the
 * view model's state and routes selection, search edits, back and reload events to it, while each
 * resume calls onDelegateAction. Instances should be made through newInstance so the params
 * argument exists; otherwise onCreate throws.
 */
package com.jalveno.app.feature.exchange.currencychoose.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.feature.exchange.currencychoose.delegates.AddressCurrencyChooseDelegate
import com.jalveno.app.feature.exchange.currencychoose.delegates.CurrencyChooseDelegate
import com.jalveno.app.feature.exchange.currencychoose.delegates.ExchangeCurrencyChooseDelegate
import com.jalveno.app.feature.exchange.currencychoose.ui.compose.CurrencyChooseRoot
import com.jalveno.app.sdk.api.addresses.AddressesFeature
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.ui.feature.exchange.currency.choose.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.scopeName
import com.valsarex.system.utils.hideKeyboard
import by.kirich1409.viewbindingdelegate.viewBinding
import toothpick.Toothpick

class CurrencyChooseFragment : RealDestroyFragment(R.layout.fragment_compose_view) {
    private val binding: FragmentComposeViewBinding by viewBinding {
        FragmentComposeViewBinding.bind(requireView())
    }

    /**
     * Read lazily on first access, which happens in onCreate when the mode is inspected;
     * requireArguments or extractParams throws if the argument is missing or is not a
     * CurrencyChooseScreenParams.
     */
    private val params by lazy {
        extractParams()
    }

    private lateinit var viewModel: CurrencyChooseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // Open the screen scope and inject this fragment before the base onCreate
        val openScope = Toothpick.openScope(scopeName)
        Toothpick.inject(this, openScope)
        super.onCreate(savedInstanceState)

        // Exchange mode gets the exchange factory plus the calculator id, field and rate mode;
        // Address mode gets the addresses and app events features plus the operation type; every
        // feature is resolved from the scope opened above.
        val delegate: CurrencyChooseDelegate = when (val mode = params.mode) {
            is CurrencyChooseMode.Exchange -> {
                ExchangeCurrencyChooseDelegate(
                    exchangeFeatureFactory = openScope.getInstance(ExchangeFeatureFactory::class.java),
                    calculatorId = mode.exchangeCalcId,
                    field = mode.field,
                    rateMode = mode.rateMode
                )
            }
            is CurrencyChooseMode.Address -> {
                AddressCurrencyChooseDelegate(
                    addressesFeature = openScope.getInstance(AddressesFeature::class.java),
                    appEventsFeature = openScope.getInstance(AppEventsFeature::class.java),
                    operationType = mode.operationType
                )
            }
        }

        val viewModelFactory = createViewModelFactoryWithInit(
            scopeName,
            "tmpViewModelScope",
            CurrencyChooseViewModel::class.java
        ) {
            bind(CurrencyChooseDelegate::class.java).toInstance(delegate)
            bind(CurrencyChooseMode::class.java).toInstance(params.mode)
        }
        // ViewModelProvider returns a view model that already exists for this fragment, so the
        // factory and its init bindings take effect only when the view model is first created.
        viewModel =
            ViewModelProvider(this, viewModelFactory)[CurrencyChooseViewModel::class.java]

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so returning to this screen invokes the
        // delegate action again.
        viewModel.onDelegateAction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().hideKeyboard()
        setupComposeUi()
    }

    private fun setupComposeUi() {
        binding.composeView.setFragmentContent {
            ChMainTheme {
                Root()
            }
        }
    }

    @Composable
    private fun Root() {
        val currentViewState by viewModel.viewState.collectAsState()
        CurrencyChooseRoot(
            currentViewState = currentViewState,
            onCurrencySelected = viewModel::onCurrencySelected,
            onClearSearchText = viewModel::onClearSearchText,
            onBackPressed = viewModel::onBackPressed,
            onChangeSearchText = viewModel::onChangeSearchText,
            reload = viewModel::reload,
        )
    }

    private fun extractParams(): CurrencyChooseScreenParams {
        val arguments = requireArguments()
        // API 33 added the typed getParcelable overload; older versions use the deprecated one
        // with a safe cast, which yields null on a wrong type.
        val params = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable(ARG_PARAMS, CurrencyChooseScreenParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>(ARG_PARAMS) as? CurrencyChooseScreenParams
        }
        return params
            ?: throw IllegalStateException("ExchangeChooseCurrencyParams is required")
    }

    companion object {
        private const val ARG_PARAMS = "ARG_PARAMS"

        fun newInstance(params: CurrencyChooseScreenParams): CurrencyChooseFragment {
            // The result of withArguments is cast back to CurrencyChooseFragment; extractParams
            // later reads the params under the same ARG_PARAMS key.
            return CurrencyChooseFragment().withArguments(ARG_PARAMS to params) as CurrencyChooseFragment
        }
    }
}
