/*
 * Renders the buy calculator screen as a stateless composable. All content comes from
 * CalculatorViewState and AmountsViewState, and every user action is forwarded to a
 * CalculatorCallbacks member. A pull-to-refresh Box wraps a column with a top bar, a scrolling
 * body and a pinned buy button. The body stacks the source amount widget, rate info, the
 * destination amount widget, an error block chosen by the info state, promocodes, the provider
 * card and a banner. Before a tap moves the user on, the soft keyboard is hidden and focus is
 * cleared, so a focused amount field does not keep the keyboard open.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.compose.R.drawable
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.feature.buy.ProviderCard
import com.jalveno.app.compose.feature.buy.ProviderCardViewState
import com.jalveno.app.compose.feature.exchange.Info
import com.jalveno.app.compose.feature.exchange.InfoCallbacks
import com.jalveno.app.compose.feature.exchange.InfoState
import com.jalveno.app.compose.feature.exchange.PromocodesWidget
import com.jalveno.app.compose.ui_kit.alerts.Alert
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.CollapsingTopNav
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.buy.calculator.R
import com.jalveno.app.ui.feature.buy.calculator.ui.AmountsViewState
import com.jalveno.app.ui.feature.buy.calculator.ui.CalculatorCallbacks
import com.jalveno.app.ui.feature.buy.calculator.ui.CalculatorViewState
import com.jalveno.app.widget.exchangeamount.ExchangeAmountWidget

/**
 * ExperimentalMaterialApi covers the pullrefresh APIs. ExperimentalComposeUiApi covers
 * testTagsAsResourceId and the software keyboard controller. Both need this opt-in to compile
 * without errors or warnings.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun Calculator(
    state: CalculatorViewState,
    amountState: AmountsViewState,
    callbacks: CalculatorCallbacks,
) {
    // This can be null when no keyboard controller is available, so every use goes through
    // ?.hide(). It is paired with clearFocus in the HowToBuy, provider and continue handlers. It
    // is also used in both Done actions, which only dismiss the keyboard and call no callback.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Clearing focus takes it away from whichever amount field holds it. Hiding the keyboard alone
    // would leave that field focused.
    val focusManager = LocalFocusManager.current

    // refreshing is fixed at false, so this state only tracks the drag. Releasing past the
    // threshold calls callbacks.onRefresh, and the indicator then springs back without waiting for
    // any loading to finish.
    val refreshState = rememberPullRefreshState(
        refreshing = false,
        onRefresh = { callbacks.onRefresh.invoke() },
    )

    // The Box lets PullRefreshIndicator be drawn over the column. The pullRefresh modifier
    // receives nested scroll from the verticalScroll body, so pulling down while the body sits at
    // offset 0 starts a refresh.
    Box(
        modifier = Modifier.pullRefresh(refreshState),
    ) {
        // Children are laid out top to bottom: the navigation bar, then the body Column, then
        // PrimaryButtonL. The body's weight(1f) gives it the height left after the bar and button
        // are measured, so the button stays below the scrolling content instead of scrolling with
        // it. scrollState is created before the bar so one instance drives both the body scroll
        // and the collapsing title. InfoCallbacks is wrapped in remember, so Info gets the same
        // no-op instance on every recomposition. The buy button is always enabled and takes its
        // look from continueButtonState.
        Column(
            modifier = Modifier
                // Exposes test tags as resource ids for UI tests
                .semantics { testTagsAsResourceId = true }
                .background(colorResource(R.color.navigation_bar)),
            content = {
                val scrollState = rememberScrollState()

                if (state.showBackButton) {
                    // When showBackButton is set, a fixed bar with a back arrow and the title is
                    // used, and the scroll offset is ignored.
                    TopNav(
                        navigationIcon = {
                            Back(onClick = callbacks.onBack)
                        },
                        middleContent = MiddleContent.Title(R.string.calculator_title.spannableString),
                    )
                } else {
                    // The bar receives the body's scroll range and current offset. For example, it
                    // gets maxValue 400 and value 120 after the body has scrolled 120 px of 400.
                    // Both values change as the user scrolls, which recomposes this bar.
                    CollapsingTopNav(
                        modifier = Modifier.fillMaxWidth(),
                        string = R.string.calculator_title.spannableString,
                        collapseFlag = scrollState.maxValue,
                        collapseValue = scrollState.value,
                    )
                }

                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(scrollState)
                        .padding(16.dp),
                    content = {
                        HowToBuy(
                            progressVisible = state.isF2CProgressBarVisible,
                            modifier = Modifier
                                .padding(bottom = 16.dp)
                                .fillMaxWidth(),
                            onClick = {
                                keyboardController?.hide()
                                focusManager.clearFocus()
                                callbacks.onHowToBuy.invoke()
                            },
                        )

                        ExchangeAmountWidget(
                            state = state.fromState,
                            amount = amountState.fromAmount,
                            callbacks = callbacks.fromCurrencyCallbacks,
                            modifier = Modifier
                                .testTag("exchangeAmountWidget"),
                            imeAction = ImeAction.Done,
                            keyboardActions = KeyboardActions(onDone = {
                                keyboardController?.hide()
                                focusManager.clearFocus()
                            }),
                        )

                        val infoCallbacks = remember { InfoCallbacks {} }

                        Info(
                            state = state.infoState,
                            allFeesIncluded = true,
                            callbacks = infoCallbacks,
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .fillMaxWidth(),
                        )

                        ExchangeAmountWidget(
                            state = state.toState,
                            amount = amountState.toAmount,
                            callbacks = callbacks.toCurrencyCallbacks,
                            modifier = Modifier
                                .padding(top = 8.dp),
                            imeAction = ImeAction.Done,
                            keyboardActions = KeyboardActions(onDone = {
                                keyboardController?.hide()
                                focusManager.clearFocus()
                            }),
                        )

                        when (state.infoState) {
                            is InfoState.None,
                            is InfoState.Loading,
                            is InfoState.Rate,
                            is InfoState.Error.Other,
                            -> Unit

                            is InfoState.Error.UnsupportedCountryOrRegion -> {
                                // This is shown only for the UnsupportedCountryOrRegion error.
                                // None, Loading, Rate, Other and any state caught by else draw
                                // nothing in this slot. countryState is passed through, and taps
                                // go to onUnsupportedRegionClick.
                                UnsupportedRegion(
                                    modifier = Modifier
                                        .padding(top = 16.dp)
                                        .fillMaxWidth(),
                                    countryState = state.countryState,
                                    onClick = callbacks.onUnsupportedRegionClick,
                                )
                            }

                            is InfoState.Error.UnsupportedPair -> {
                                // The unsupported pair alert shows only an icon and text on the
                                // error background. It has no click handler.
                                Alert(
                                    modifier = Modifier
                                        .padding(top = 16.dp)
                                        .fillMaxWidth(),
                                    backgroundColor = colorResource(R.color.exchange_widget_error_bg),
                                    iconRes = drawable.circle_exclamation,
                                    text = stringResource(R.string.unsupported_pair_error),
                                )
                            }

                            else -> Unit
                        }

                        PromocodesWidget(
                            state = state.promocodeState,
                            modifier = Modifier
                                .padding(top = 16.dp, bottom = 8.dp),
                            onActiveClick = callbacks.onPromocodeClick,
                            onDisabledClick = callbacks.onDisabledPromocodeClick,
                        )

                        AnimatedContent(
                            targetState = state.providerCardViewState,
                            label = "Provider button",
                            content = { state ->
                                if (state is ProviderCardViewState.Loading) {
                                    // Inside this lambda, state is the AnimatedContent target,
                                    // which shadows the screen state. Loading draws a placeholder
                                    // and Data draws the card. Any other subtype leaves the slot
                                    // empty. A change in providerCardViewState animates between
                                    // these cases.
                                    ProviderLoading(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 16.dp),
                                    )
                                } else if (state is ProviderCardViewState.Data) {
                                    // Hide the keyboard, clear focus, then invoke the provider
                                    // callback.
                                    ProviderCard(
                                        modifier = Modifier
                                            .padding(top = 16.dp),
                                        state = state,
                                        onClick = {
                                            keyboardController?.hide()
                                            focusManager.clearFocus()
                                            callbacks.onProviderClick.invoke()
                                        },
                                    )
                                }
                            },
                        )

                        BuyBanner(
                            viewState = state.buyBannerViewState,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp),
                            onClick = callbacks.onBuyBannerClick,
                        )
                    },
                )

                PrimaryButtonL(
                    text = stringResource(R.string.buy),
                    modifier = Modifier
                        .smartPadding(horizontal = 16.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    state = state.continueButtonState,
                    enabled = true,
                    onClick = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        callbacks.onContinueClick.invoke()
                    },
                )
            },
        )

        // It is declared after the Column so it is drawn on top, centred at the top edge. Because
        // refreshing is false, it appears only while the pull gesture is in progress.
        PullRefreshIndicator(
            modifier = Modifier.align(Alignment.TopCenter),
            refreshing = false,
            state = refreshState,
            contentColor = colorResource(R.color.loading),
        )
    }
}
