/*
 * Builds the exchange calculator screen. It gets a CalculatorViewModel from a factory built with
 * the current envScopeLocal value and collects three of its state flows. It also routes every
 * calculator UI event to a view-model method through one callback bundle. The collected values and
 * the bundle go to Calculator, and the system back press goes to the caller's onBack.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.compose.feature.exchange.InfoCallbacks
import com.jalveno.app.features.exchange.ui.calculator.CalculatorCallbacks
import com.jalveno.app.features.exchange.ui.calculator.CalculatorViewModel
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountCallbacks
import com.valsarex.system.mvvm.createViewModelFactory

/**
 * viewModel returns the instance already stored for the current ViewModelStoreOwner, so the
 * factory runs only when none exists yet.
 */
@Composable
internal fun CalculatorRoot(
    model: CalculatorViewModel = viewModel<CalculatorViewModel>(
        factory = createViewModelFactory(envScopeLocal.current, CalculatorViewModel::class.java),
    ),
    onBack: () -> Unit,
) {
    // The no-argument collectAsState starts from each StateFlow's current value, and every later
    // emission recomposes this function.
    val state by model.viewStateFlow.collectAsState()
    val amounts by model.amountsViewState.collectAsState()
    val amountPositive by model.amountPositive.collectAsState()
    // Without remember keys, the bundle is built once, so its lambdas keep the model and onBack
    // captured on the first composition.
    val callbacks = remember {
        // Some callbacks reach view-model methods with different names: onCalculatorBonusClick
        // calls onReferAFriendClick and onContinueClick calls onAdjustAmountsFormat.
        CalculatorCallbacks(
            onNavigateBack = { model.onNavigateBack() },
            onCalculatorBonusClick = { model.onReferAFriendClick() },
            onBack = onBack,
            fromAmountCallbacks = ExchangeAmountCallbacks(
                onAmountChange = { digit -> model.onFromAmountChanged(digit) },
                onAmountFocusChange = { hasFocus -> model.onFromFocusChanged(hasFocus) },
                onCurrencyClick = { model.onFromCurrencyClick() },
                onErrorClick = { fixValue -> model.onFixFromError(fixValue) },
            ),
            swapButtonCallback = InfoCallbacks(
                onButtonClick = { model.onSwapCoins() },
            ),
            toAmountCallbacks = ExchangeAmountCallbacks(
                onAmountChange = { digit -> model.onToAmountChanged(digit) },
                onAmountFocusChange = { hasFocus -> model.onToFocusChanged(hasFocus) },
                onCurrencyClick = { model.onToCurrencyClick() },
                onErrorClick = { fixValue -> model.onFixToError(fixValue) },
            ),
            onExpandFeesInfo = { model.onWelcomeBonusHintClick() },
            onFloatRateSelected = { model.onFloatRateSelected() },
            onChangeToFixedRate = { model.onChangeToFixedRate() },
            onContinueClick = { model.onAdjustAmountsFormat() },
            onRefreshRatesClicked = { model.onRefresh() },
            onEnterPromoCode = { model.onIHavePromocodeClick() },
            onPromoCodeClickUnavailable = { model.onPromocodeUnavailableClick() },
            onUsualRatesBannerClicked = { model.onUsualRatesBannerClick() },
            onUsualAwaitingBannerClosed = { model.onUsualAwaitingBannerClosed() },
            onBadRateBannerClicked = { model.onBadRateBannerClick() },
            onFeesIconTapped = { model.onFeesInfoClick() },
            onDiscountTimerFinished = { model.onDiscountsRefresh() },
        )
    }
    // Always enabled, so the system back press goes to the caller's onBack and never to
    // model.onNavigateBack.
    BackHandler(true, callbacks.onBack)

    // The next action is enabled exactly when amountPositive is true.
    Calculator(
        state = state,
        amounts = amounts,
        isNextEnabled = amountPositive,
        callbacks = callbacks,
    )
}
