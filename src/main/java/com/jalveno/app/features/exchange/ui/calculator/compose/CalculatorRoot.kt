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
 * The default view model comes from the nearest ViewModelStoreOwner, built by a factory from
 * envScopeLocal, so repeated calls under the same owner share one instance.
 */
@Composable
fun CalculatorRoot(
    model: CalculatorViewModel = viewModel<CalculatorViewModel>(
        factory = createViewModelFactory(envScopeLocal.current, CalculatorViewModel::class.java),
    ),
    onBack: () -> Unit,
) {
    // These collectAsState calls take no initial value, so these are StateFlows, and each new
    // emission recomposes Calculator.
    val state by model.viewStateFlow.collectAsState()
    val amounts by model.amountsViewStateFlow.collectAsState()
    val amountPositive by model.amountPositiveFlow.collectAsState()
    // remember has no keys, so the callbacks are built once and keep the first model and onBack;
    // later arguments are not picked up.
    val callbacks = remember {
        CalculatorCallbacks(
            onNavigateBack = { model.onExit() },
            onCalculatorBonusClick = { model.onReferAFriendClick() },
            onBack = onBack,
            fromAmountCallbacks = ExchangeAmountCallbacks(
                onFiatAmountChanged = { digit -> model.onAmountFromChange(digit) },
                onFiatFocusChanged = { hasFocus -> model.onAmountFromFocusChange(hasFocus) },
                onCurrencyClick = { model.onCurrencyFromClick() },
                onErrorTextClick = { errorType -> model.onErrorAmountFromClick(errorType) },
            ),
            swapButtonCallback = InfoCallbacks(
                onButtonClick = { model.onSwap() },
            ),
            toAmountCallbacks = ExchangeAmountCallbacks(
                onFiatAmountChanged = { digit -> model.onAmountToChange(digit) },
                onFiatFocusChanged = { hasFocus -> model.onAmountToFocusChange(hasFocus) },
                onCurrencyClick = { model.onCurrencyToClick() },
                onErrorTextClick = { errorType -> model.onErrorAmountToClick(errorType) },
            ),
            onExpandFeesInfo = { model.onExpandFeesInfo() },
            onFloatRateSelected = { model.onFloatingModeClick() },
            onChangeToFixedRate = { model.onFixedModeClick() },
            onContinueClick = { model.onContinueClick() },
            onRefreshRatesClicked = { model.onRefresh() },
            onEnterPromoCode = { model.onPromocodeClick() },
            onPromoCodeClickUnavailable = { model.onDisabledPromocodeClick() },
            onUsualRatesBannerClicked = { model.onUsualRatesBannerClick() },
            onUsualAwaitingBannerClosed = { model.onCloseUsualAwaitingRatesBannerClick() },
            onBadRateBannerClicked = { model.onBadRateBannerClick() },
            onFeesIconTapped = { model.onFeesInfoClick() },
            onDiscountTimerFinished = { model.onDiscountTimerFinished() },
        )
    }
    // Always enabled, so the system back press goes to the caller's onBack, not to model.onExit,
    // which only onNavigateBack reaches.
    BackHandler(true, callbacks.onBack)

    Calculator(
        viewState = state,
        amounts = amounts,
        amountPositive = amountPositive,
        callbacks = callbacks,
    )
}
