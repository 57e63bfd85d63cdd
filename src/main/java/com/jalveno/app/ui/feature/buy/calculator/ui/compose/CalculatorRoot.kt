/*
 * Reads the view model's view state and amounts as Compose state and hands them, with one bundle
 * of callbacks wired to the model and the host's header and footer handlers, to Calculator.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember

import com.jalveno.app.ui.feature.buy.calculator.ui.CalculatorCallbacks
import com.jalveno.app.ui.feature.buy.calculator.ui.CalculatorViewModel
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountCallbacks

/**
 * Draws the screen of the fragment's view model.
 */
@Composable
internal fun CalculatorRoot(
	model: CalculatorViewModel,
	onHeaderClick: () -> Unit,
	onFooterClick: () -> Unit
) {
	// Reading value subscribes this composable, so each new emission recomposes it with the latest
	// snapshot.
	val state = model.viewState.collectAsState().value
	val amounts = model.amounts.collectAsState().value
	// With no keys, remember builds the bundle once, keeping the model and handlers from the first
	// composition.
	val callbacks = remember {
		// The arguments are positional, so reordering them changes which handler each control
		// gets; the trailing empty lambda does nothing.
		CalculatorCallbacks(
			ExchangeAmountCallbacks(
				model::onAmountChanged,
				model::onFocusChanged,
				model::onFiatCurrencyClick,
				model::onToAmountFixed
			),
			ExchangeAmountCallbacks(
				model::onReceiveAmountChanged,
				model::onReceiveAmountFocusChanged,
				model::onCryptoCurrencyClick,
				model::onReceiveAmountFixed
			),
			{ model.onBackClick() },
			onFooterClick,
			{ model.onCountryClick() },
			{ model.onStateClick() },
			{ model.onContinueClick() },
			model::onFaqClick,
			{ model.onBuyBannerClick() },
			onHeaderClick,
			model::onRetry,
			model::onIHavePromocodeClick,
			{}
		)
	}
	Calculator(
		state,
		amounts,
		callbacks
	)
}
