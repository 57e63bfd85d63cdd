/*
 * Immutable snapshot of everything the buy calculator screen renders. CalculatorViewModel rebuilds
 * it whole on each state emission. fromState pairs the editable fiat amount with its currency,
 * toState is the read-only crypto estimate, and the remaining fields drive the info line, banner,
 * provider card, button and promocodes.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui

import com.jalveno.app.compose.feature.buy.ProviderCardViewState
import com.jalveno.app.compose.feature.exchange.InfoState
import com.jalveno.app.compose.feature.exchange.PromocodesWidgetState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.ui.feature.buy.calculator.ui.compose.BuyBannerViewState
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountState

data class CalculatorViewState(
    val showBackButton: Boolean,
    val isF2CProgressBarVisible: Boolean,
    val fromState: ExchangeAmountState,
    val infoState: InfoState,
    val toState: ExchangeAmountState,
    val countryState: CountryState,
    val continueButtonState: ButtonState,
    val buyBannerViewState: BuyBannerViewState,
    val providerCardViewState: ProviderCardViewState,
    val promocodeState: PromocodesWidgetState,
)
