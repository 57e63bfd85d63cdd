package com.jalveno.app.ui.feature.buy.calculator.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel

import com.jalveno.app.ui.feature.buy.calculator.ui.CalculatorCallbacks
import com.jalveno.app.ui.feature.buy.calculator.ui.CalculatorViewModel
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountCallbacks
import com.valsarex.system.mvvm.scopedViewModelFactory

/**
 * The view model is created through the factory for the given scope unless one is passed in.
 */
@Composable
fun CalculatorRoot(
	scope: String = "ENV_SCOPE",
	model: CalculatorViewModel = viewModel(
		factory = scopedViewModelFactory(scope, CalculatorViewModel::class.java)
	),
	onHeaderClick: () -> Unit,
	onFooterClick: () -> Unit
) {
	// Reading value here recomposes this function whenever either flow emits.
	val state = model.viewState.collectAsState().value
	val amounts = model.amountsViewState.collectAsState().value
	// Built once and kept across recompositions, so the callbacks keep the model, onHeaderClick
	// and onFooterClick from the first composition.
	val callbacks = remember {
		CalculatorCallbacks(
			ExchangeAmountCallbacks(
				model::onAmountFromChange,
				model::onAmountFromFocusChange,
				model::onCurrencyFromClick,
				model::onErrorAmountFromClick
			),
			ExchangeAmountCallbacks(
				model::onAmountToChange,
				model::onAmountToFocusChange,
				model::onCurrencyToClick,
				model::onErrorAmountToClick
			),
			{ model.onExit() },
			onFooterClick,
			{ model.onCountryClick() },
			{ model.onCountryStateClick() },
			{ model.onContinueClick() },
			model::onUnsupportedRegionClick,
			{ model.onBuyBannerClick() },
			onHeaderClick,
			model::onRetry,
			model::onPromocodeClick,
			model::onDisabledPromocodeClick
		)
	}
	CalculatorContent(
		state,
		amounts,
		callbacks
	)
}
