package com.jalveno.app.features.exchange.ui.calculator

import com.jalveno.app.compose.feature.exchange.InfoCallbacks
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountCallbacks

/**
 * What the calculator screen reports; CalculatorRoot joins each to the view model.
 */
data class CalculatorCallbacks(
    val onNavigateBack: () -> Unit,
    val onCalculatorBonusClick: () -> Unit,
    val onBack: () -> Unit,
    val fromAmountCallbacks: ExchangeAmountCallbacks,
    val swapButtonCallback: InfoCallbacks,
    val toAmountCallbacks: ExchangeAmountCallbacks,
    val onExpandFeesInfo: () -> Unit,
    val onFloatRateSelected: () -> Unit,
    val onChangeToFixedRate: () -> Unit,
    val onContinueClick: () -> Unit,
    val onRefreshRatesClicked: () -> Unit,
    val onEnterPromoCode: () -> Unit,
    val onPromoCodeClickUnavailable: () -> Unit,
    val onUsualRatesBannerClicked: () -> Unit,
    val onUsualAwaitingBannerClosed: () -> Unit,
    val onBadRateBannerClicked: () -> Unit,
    val onFeesIconTapped: () -> Unit,
    val onDiscountTimerFinished: () -> Unit,
)

/** The texts of the two amount fields. */
data class AmountsViewState(
    val fromAmount: String,
    val toAmount: String,
)
