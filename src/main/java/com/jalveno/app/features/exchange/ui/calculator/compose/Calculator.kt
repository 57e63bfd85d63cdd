/*
 * Builds the exchange calculator screen as a single composable that draws a CalculatorViewState
 * and AmountsViewState and forwards every user action to one CalculatorCallbacks object. The
 * layout is a pull-to-refresh box holding a column: a top bar, a scrolling body with the two
 * amount inputs, alerts, rate banners, fees, promo codes and rate-mode buttons, and a Next button
 * pinned below the scroll area. Taps on empty space, keyboard Done and button clicks all hide the
 * soft keyboard and clear focus before anything else runs. The file also provides a no-op callback
 * set, two fixed note texts and small getters that read fields from the view state.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.feature.exchange.Info
import com.jalveno.app.compose.feature.exchange.InfoCallbacks
import com.jalveno.app.compose.feature.exchange.InfoState
import com.jalveno.app.compose.feature.exchange.PromocodesWidget
import com.jalveno.app.compose.ui_kit.alerts.AnimatedAlert
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.CollapsingTopNav
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.features.exchange.ui.calculator.AmountsViewState
import com.jalveno.app.features.exchange.ui.calculator.CalculatorCallbacks
import com.jalveno.app.features.exchange.ui.calculator.CalculatorViewState
import com.jalveno.app.features.exchange.ui.calculator.RateBannerState
import com.jalveno.app.widget.exchangeamount.ExchangeAmountWidget
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountCallbacks

/**
 * Renders the calculator from the given state. Amount values arrive separately in amounts, while
 * isNextEnabled can only disable the Next button and never enable it.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun Calculator(
    state: CalculatorViewState,
    amounts: AmountsViewState,
    isNextEnabled: Boolean,
    callbacks: CalculatorCallbacks
) {
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Remembered so the clickable below keeps one interaction source across recompositions. It is
    // passed with a null indication, so tapping the background shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val scrollState = rememberScrollState()
    // refreshing is always false, so a pull past the threshold only fires onRefreshRatesClicked.
    // The indicator then springs back instead of staying in a loading state, and any loading
    // feedback has to come from the callback's side.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = false,
        onRefresh = { callbacks.onRefreshRatesClicked.invoke() }
    )
    // Trailing content shared by both top bar variants
    val topNavActions: @Composable () -> Unit = { }
    // The Box carries the pull gesture for the whole screen and lets the indicator be layered over
    // the column.
    Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
        // The clickable is applied last, so it covers the whole column. Taps that no child
        // consumes hide the keyboard and force-clear focus, which dismisses an active amount
        // field.
        Column(
            modifier = Modifier
                .defaultWindowPadding()
                .imePadding()
                .semantics { testTagsAsResourceId = true }
                .background(colorResource(R.color.background))
                .clickable(interactionSource, null) {
                    keyboard?.hide()
                    focusManager.clearFocus(true)
                }
        ) {
            // With a back button the title bar is fixed. Otherwise it becomes a collapsing title
            // driven by the body's scroll position, and both variants get the same empty trailing
            // content.
            if (state.showBackButton) {
                TopNav(
                    navigationIcon = {
                        Back(callbacks.onNavigateBack)
                    },
                    middleContent = MiddleContent.Title(
                        text = R.string.NavigationTab_Exchange.spannableString
                    ),
                    actions = {
                        topNavActions()
                    }
                )
            } else {
                // Both values come from the scrollState attached to the inner column below.
                // maxValue is 0 when the content fits, and value grows from 0 to maxValue as the
                // user scrolls.
                CollapsingTopNav(
                    modifier = Modifier.fillMaxWidth(),
                    string = R.string.NavigationTab_Exchange.spannableString,
                    collapseFlag = scrollState.maxValue,
                    collapseValue = scrollState.value,
                    endContent = {
                        topNavActions()
                    }
                )
            }
            // weight(1f) gives the scroll area all height left over by the top bar and Next
            // button, which keeps the button outside the scroll and always visible.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .padding(16.dp)
            ) {
                if (state.showSafepalLabel) {
                    SafepalLabel(state.safepalLabelText, Modifier.fillMaxWidth())
                    sizedSpacer(height = 16.dp)
                }
                // Source amount input. Its Done action hides the keyboard and clears focus without
                // forcing it, unlike the background tap.
                ExchangeAmountWidget(
                    state = state.fromState,
                    amount = amounts.fromAmount,
                    callbacks = callbacks.fromAmountCallbacks,
                    modifier = Modifier.testTag("amountFromWidget"),
                    imeAction = ImeAction.Done,
                    keyboardActions = KeyboardActions(onDone = {
                        keyboard?.hide()
                        focusManager.clearFocus()
                    })
                )
                // Info row sits between the two inputs and receives the swap callback. It also
                // gets a fixed false argument.
                Info(
                    state.infoState,
                    false,
                    Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    callbacks.swapButtonCallback
                )
                // Spacer whose height is 4dp only when the info row shows an error and the target
                // input also has an error, otherwise 0dp. The outer animateContentSize animates
                // the switch between the two heights.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .animateContentSize()
                ) {
                    Box(
                        Modifier
                            .height(
                                if (state.infoState is InfoState.Error && state.toState.error != null) 4.dp else 0.dp
                            )
                            .fillMaxWidth()
                    )
                }
                // Target amount input, wired like the source input but with its own callbacks and
                // state.
                ExchangeAmountWidget(
                    state = state.toState,
                    amount = amounts.toAmount,
                    callbacks = callbacks.toAmountCallbacks,
                    modifier = Modifier
                        .testTag("amountToWidget")
                        .padding(top = 8.dp),
                    imeAction = ImeAction.Done,
                    keyboardActions = KeyboardActions(onDone = {
                        keyboard?.hide()
                        focusManager.clearFocus()
                    })
                )
                // For the UnsupportedCountryOrRegion error, everything below the inputs (alerts,
                // banners, fees, promo codes, rate buttons) fades out as one block.
                AnimatedVisibility(
                    visible = state.infoState !is InfoState.Error.UnsupportedCountryOrRegion,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    Column {
                        // The first alert shows fromNotification and the second shows
                        // toNotification. Each is passed as a lambda, so the state is read when
                        // the alert asks for it.
                        AnimatedAlert(
                            { getRateAlertTitle(state) },
                            Modifier
                                .padding(top = 8.dp)
                                .fillMaxWidth()
                        )
                        AnimatedAlert(
                            { getRateAlertMessage(state) },
                            Modifier
                                .padding(top = 8.dp)
                                .fillMaxWidth()
                        )
                        // animateContentSize lets the height change smoothly as the banner kind
                        // switches. None and Vip render nothing, so the box collapses to zero
                        // height for them.
                        Box(
                            modifier = Modifier
                                .animateContentSize()
                                .fillMaxWidth()
                        ) {
                            when (val banner = state.rateBannerState) {
                                is RateBannerState.None -> Unit
                                is RateBannerState.Bad -> BadRateBanner(
                                    modifier = Modifier.padding(top = 8.dp),
                                    text = banner.bonusAmount,
                                    onClick = callbacks.onBadRateBannerClicked
                                )
                                is RateBannerState.Usual -> UsualRateBanner(
                                    modifier = Modifier.padding(top = 8.dp),
                                    enabled = banner.hasDiscount,
                                    onClick = callbacks.onUsualRatesBannerClicked
                                )
                                is RateBannerState.Vip -> Unit
                                is RateBannerState.UsualAwaiting -> UsualAwaitingRateBanner(
                                    modifier = Modifier.padding(top = 8.dp),
                                    onClick = callbacks.onUsualRatesBannerClicked,
                                    onInfoClick = callbacks.onUsualAwaitingBannerClosed
                                )
                            }
                        }
                        // The fees state is also supplied through a lambda. Each fee row click
                        // goes to a different callback.
                        FeesFullInfo(
                            state = { getFeesInfo(state) },
                            onExchangeFeeClick = callbacks.onExpandFeesInfo,
                            onServiceFeeClick = callbacks.onDiscountTimerFinished,
                            onNetworkFeeClick = callbacks.onFeesIconTapped
                        )
                        // Promo codes are hidden only for the Vip banner state and shown for every
                        // other banner state.
                        if (state.rateBannerState !is RateBannerState.Vip) {
                            PromocodesWidget(
                                state = state.promocodeState,
                                modifier = Modifier.padding(top = 24.dp),
                                onActiveClick = callbacks.onEnterPromoCode,
                                onDisabledClick = callbacks.onPromoCodeClickUnavailable
                            )
                        }
                        // Both rate-mode buttons hide the keyboard and clear focus before
                        // notifying, so a pending amount edit loses focus first. This one selects
                        // the floating rate.
                        RateModeButton(
                            stateProvider = { getFloatRateButtonState(state) },
                            iconRes = R.drawable.ic_unlock_16_dark,
                            titleRes = R.string.Floating_Change_Rate,
                            valueRes = R.string.Float_Rate_Description,
                            modifier = Modifier
                                .padding(top = 24.dp)
                                .fillMaxWidth(),
                            onClick = {
                                keyboard?.hide()
                                focusManager.clearFocus()
                                callbacks.onFloatRateSelected.invoke()
                            }
                        )
                        RateModeButton(
                            stateProvider = { getFixedRateButtonState(state) },
                            iconRes = R.drawable.ic_lock_16,
                            titleRes = R.string.Fixed_Change_Rate,
                            valueRes = R.string.Fixed_Rate_Description,
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .fillMaxWidth(),
                            onClick = {
                                keyboard?.hide()
                                focusManager.clearFocus()
                                callbacks.onChangeToFixedRate.invoke()
                            }
                        )
                    }
                }
            }
            // The visual state comes from continueButtonState only when isNextEnabled is true. For
            // example, a loading continueButtonState with isNextEnabled false still renders
            // DISABLED, while enabled itself is always passed as true.
            PrimaryButtonL(
                text = stringResource(R.string.Buy_Action_Next),
                modifier = Modifier
                    .smartPadding(horizontal = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .testTag("next"),
                enabled = true,
                state = if (isNextEnabled) state.continueButtonState else ButtonState.DISABLED,
                onClick = {
                    keyboard?.hide()
                    focusManager.clearFocus()
                    callbacks.onContinueClick.invoke()
                }
            )
        }
        // Declared after the column so it draws on top, centred at the top of the screen. It uses
        // the same pull state and the same constant false refreshing flag.
        PullRefreshIndicator(
            refreshing = false,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = colorResource(R.color.green_900)
        )
    }
}

/**
 * Builds a CalculatorCallbacks in which every handler does nothing. Arguments are positional, so
 * their order must follow the constructor's parameter order, and a swap between two slots of the
 * same function type would still compile. The two ExchangeAmountCallbacks fill the source and
 * target input slots.
 */
fun getDefaultCallbacks(): CalculatorCallbacks = CalculatorCallbacks(
    ::onHeaderClick,
    ::onSwapCurrencies,
    ::onRefreshRate,
    ExchangeAmountCallbacks(
        ::onFromAmountChanged,
        ::onFromAmountFocusChanged,
        ::onFromAmountCleared,
        ::onFromAmountDone
    ),
    InfoCallbacks(::onInfoClick),
    ExchangeAmountCallbacks(
        ::onToAmountChanged,
        ::onToAmountFocusChanged,
        ::onToAmountCleared,
        ::onToAmountDone
    ),
    ::onRateBannerClose,
    ::onRateHelpClickNoArgs,
    ::onPromoCodeApply,
    ::onPromoCodeRemove,
    ::onFeesHelpClick,
    ::onBannerAction,
    ::onVipInfoClick,
    ::onTermsClick,
    ::onAlertDismiss,
    ::onAlertConfirm,
    ::onFeesDetailsClick,
    ::onUnsupportedRegionDismiss
)

/**
 * Returns a fixed English sentence wrapped as a TextResource rather than a localized string
 * resource.
 */
fun getArrrMemoNote(): TextResource {
    return "NB: on Tradewell, ARRR does not require a memo! Please make sure to leave the memo field blank, since any irrelevant data placed in this field will make your deposit invisible to us.".toTextResource()
}

/**
 * Same approach as above: a fixed English note about slower XMR balance updates, wrapped as a
 * TextResource.
 */
fun getXmrBalanceNote(): TextResource {
    return "Please note that the XMR balance in your wallet may take a bit longer to update after the exchange is completed due to the nature of XMR network.".toTextResource()
}

// No-op handlers for the default callbacks
private fun onHeaderClick() {}
private fun onSwapCurrencies() {}
private fun onRefreshRate() {}
/**
 * Parameters are ignored. The signatures exist only so these references fit the callback parameter
 * types.
 */
private fun onFromAmountChanged(value: String) {}
private fun onFromAmountFocusChanged(hasFocus: Boolean) {}
private fun onFromAmountCleared() {}
private fun onFromAmountDone(value: String) {}
private fun onInfoClick() {}
private fun onToAmountChanged(value: String) {}
private fun onToAmountFocusChanged(hasFocus: Boolean) {}
private fun onToAmountCleared() {}
private fun onToAmountDone(value: String) {}
private fun onRateBannerClose() {}
private fun onRateHelpClickNoArgs() {}
private fun onPromoCodeApply() {}
private fun onPromoCodeRemove() {}
private fun onFeesHelpClick() {}
private fun onBannerAction() {}
private fun onVipInfoClick() {}
private fun onTermsClick() {}
private fun onAlertDismiss() {}
private fun onAlertConfirm() {}
private fun onFeesDetailsClick() {}
private fun onUnsupportedRegionDismiss() {}

// Providers for the alerts
private fun getRateAlertTitle(state: CalculatorViewState): TextResource? =
    state.fromNotification
private fun getRateAlertMessage(state: CalculatorViewState): TextResource? =
    state.toNotification

private fun onRateBannerRetry() {}
/**
 * The getters below only return fields of the state. Passing them through lambdas means each child
 * reads the value when it calls the provider rather than when Calculator builds it.
 */
private fun getFeesInfo(state: CalculatorViewState): FeesFullInfoState =
    state.feesFullInfoState
private fun getFloatRateButtonState(state: CalculatorViewState): RateModeButtonState =
    state.floatingModeButtonState
private fun getFixedRateButtonState(state: CalculatorViewState): RateModeButtonState =
    state.fixedModeButtonState
