/*
 * Hosts the ticker-pair Compose screen inside a fragment. newInstance stores both tickers as
 * string arguments. onCreate injects the fragment from its parent Toothpick scope, then builds the
 * view model through a factory whose init block binds a CoinTickerParams made from those
 * arguments. onViewCreated sets the Compose content under the injected scope's name. Because the
 * view model factory reads the tickers, the arguments set by newInstance must exist before
 * onCreate.
 */
package com.jalveno.app.ui.feature.idontknowwhattodo.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.ui.feature.idontknowwhattodo.R
import com.jalveno.app.databinding.FragmentComposeBinding
import com.jalveno.app.ui.feature.idontknowwhattodo.ui.compose.IDontKnowWhatToDoRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.scopeName
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import javax.inject.Inject

class IDontKnowWhatToDoFragment : RealDestroyFragment(R.layout.fragment_compose) {
    /**
     * Read lazily from the arguments on first use, in provideParams; a missing key throws
     * IllegalStateException.
     */
    private val tickerFrom by lazy { readTickerFrom() }
    private val tickerTo by lazy { readTickerTo() }
    private val binding by viewBinding(FragmentComposeBinding::bind)
    @Inject
    lateinit var scope: Scope
    lateinit var viewModel: IDontKnowWhatToDoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        val parentScopeId = scopeName()
        // Injection precedes super.onCreate, so scope is set before anything later in the
        // lifecycle reads it.
        Toothpick.inject(
            this,
            Toothpick.openScope(parentScopeId)
        )
        super.onCreate(savedInstanceState)
        // ViewModelProvider reuses a model already stored for this fragment, so the factory is
        // consulted only when none exists.
        viewModel = ViewModelProvider(
            this,
            createViewModelFactoryWithInit(
                parentScopeId,
                "tmpViewModelScope",
                IDontKnowWhatToDoViewModel::class.java,
                { provideParams() }
            )
        ).get(IDontKnowWhatToDoViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCompose()
    }

    private fun Module.provideParams() {
        bind(CoinTickerParams::class.java).toInstance(
            CoinTickerParams(
                tickerFrom = tickerFrom,
                tickerTo = tickerTo,
            )
        )
    }

    private fun readTickerFrom(): String {
        return requireArguments().getString("ARG_TICKER_FROM") ?: throw IllegalStateException(
            "Empty tickerFrom"
        )
    }

    private fun readTickerTo(): String {
        return requireArguments().getString("ARG_TICKER_TO") ?: throw IllegalStateException(
            "Empty tickerTo"
        )
    }

    private fun setupCompose() {
        // Compose content is keyed by the injected scope's name, which must be a String for this
        // cast to succeed.
        binding.composeView.setFragmentContent(
            scope.name as String,
        ) {
            ChMainTheme {
                IDontKnowWhatToDoRoot()
            }
        }
    }

    companion object {

        fun newInstance(
            tickerFrom: String,
            tickerTo: String
        ) = IDontKnowWhatToDoFragment().withArguments(
            "ARG_TICKER_FROM" to tickerFrom,
            "ARG_TICKER_TO" to tickerTo
        )

    }

}
