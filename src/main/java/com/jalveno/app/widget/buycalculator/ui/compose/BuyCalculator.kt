/*
 * Builds the buy calculator screen in Compose. It is a scaffold with a floating continue button
 * over a scrolling column that holds two exchange amount fields, an optional provider section and
 * alerts for an unsupported region or pair. Screen data comes from BuyCalculatorWidgetViewState
 * and AmountsViewState, and actions go out through BuyCalculatorWidgetCallbacks; the only things
 * remembered here are scroll and interaction state. The shared clearFocusAndHideKeyboard lambda
 * runs before continue, before any provider callback, on keyboard Done and on taps on empty
 * content. Provider callbacks fire only while the provider card state is Data.
 */
package com.jalveno.app.widget.buycalculator.ui.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.weightSpacer
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.feature.buy.ProviderCard
import com.jalveno.app.compose.feature.buy.ProviderCardViewState
import com.jalveno.app.compose.ui_kit.alerts.AlertInfo
import com.jalveno.app.compose.ui_kit.alerts.AlertWarning
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonNewL
import com.jalveno.app.widget.buycalculator.R
import com.jalveno.app.widget.buycalculator.ui.AmountsViewState
import com.jalveno.app.widget.buycalculator.ui.BuyCalculatorWidgetCallbacks
import com.jalveno.app.widget.buycalculator.ui.BuyCalculatorWidgetViewState
import com.jalveno.app.widget.buycalculator.ui.InfoState
import com.jalveno.app.widget.exchangeamount.ExchangeAmountWidgetNew
import theme.AppTheme

/**
 * Root entry point. It builds one keyboard-dismiss lambda and gives it to both the floating button
 * and the content. testTagsAsResourceId exposes the testTag values below as resource ids for UI
 * automation. The bottom bar height from the scaffold is truncated with toInt, and the content
 * treats it as pixels.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun BuyCalculator(
    modifier: Modifier = Modifier,
    buyCalculatorWidgetViewState: BuyCalculatorWidgetViewState,
    shouldFocusFromCurrencyField: Boolean = false,
    amountsViewState: AmountsViewState,
    callbacks: BuyCalculatorWidgetCallbacks,
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // keyboardController can be null, and the safe call then skips hiding the keyboard. Focus is
    // still cleared either way, so a focused amount field loses focus even when there is no
    // keyboard controller.
    val clearFocusAndHideKeyboard = {
        keyboardController?.hide()
        focusManager.clearFocus()
    }
    ScaffoldLayout(
        modifier = modifier
            .semantics { testTagsAsResourceId = true }
            .fillMaxSize(),
        floatingButtons = {
            BuyButton(
                buyCalculatorWidgetViewState = buyCalculatorWidgetViewState,
                onBuyButtonClick = { clearFocusAndHideKeyboard() },
                callbacks = callbacks
            )
        }
    ) { bottomBarHeight ->
        BuyCalculatorContent(
            onContentClick = { clearFocusAndHideKeyboard() },
            buyCalculatorWidgetViewState = buyCalculatorWidgetViewState,
            amountsViewState = amountsViewState,
            callbacks = callbacks,
            shouldFocusFromCurrencyField = shouldFocusFromCurrencyField,
            bottomBarHeight = bottomBarHeight.height.toInt()
        )
    }
}

/**
 * Continue button. Its look and state come entirely from continueButtonState. On click it first
 * hides the keyboard and clears focus, then calls onContinueClick, so the continue callback never
 * runs with an amount field still focused.
 */
@Composable
private fun BuyButton(
    buyCalculatorWidgetViewState: BuyCalculatorWidgetViewState,
    onBuyButtonClick: () -> Unit,
    callbacks: BuyCalculatorWidgetCallbacks
) {
    val buttonModifier = Modifier.smartPadding(horizontal = 16.dp, vertical = 16.dp).fillMaxWidth()
    PrimaryButtonNewL(
        stringResource(R.string.continue_button),
        buttonModifier,
        state = buyCalculatorWidgetViewState.continueButtonState,
        onClick = {
            onBuyButtonClick.invoke()
            callbacks.onContinueClick()
        }
    )
}

/**
 * Scrollable body laid out top to bottom: the from field, a 4dp gap, then one clipped surface
 * block holding the to field and the provider section, then any alerts. onContentClick is the
 * keyboard-dismiss lambda from BuyCalculator.
 */
@Composable
private fun BuyCalculatorContent(
    onContentClick: () -> Unit,
    buyCalculatorWidgetViewState: BuyCalculatorWidgetViewState,
    amountsViewState: AmountsViewState,
    callbacks: BuyCalculatorWidgetCallbacks,
    shouldFocusFromCurrencyField: Boolean,
    bottomBarHeight: Int,
) {
    val scrollState = rememberScrollState()
    // Paired with indication = null below, this makes the whole column a tap target with no
    // ripple. A tap on empty space therefore only dismisses the keyboard.
    val interactionSource = remember { MutableInteractionSource() }
    // The bottom padding adds the floating bar height so the last item can scroll above it. For
    // example, bottomBarHeight 240 px at density 3 gives 80dp, plus 16dp, so 96dp of bottom
    // padding.
    Column(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onContentClick() }
            )
            .verticalScroll(scrollState)
            // Keep the content clear of the bottom bar
            .smartPadding(
                bottom = 16.dp + with(LocalDensity.current) { bottomBarHeight.toDp() },
                horizontal = 16.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // From-amount field. It is the only field that can start focused, and only when
        // shouldFocusFromCurrencyField is true. Its corners are 16dp on top and 8dp on the bottom,
        // matching the 8dp top corners of the block below, so the two read as one card split by
        // the 4dp spacer.
        ExchangeAmountWidgetNew(
            isFocused = shouldFocusFromCurrencyField,
            state = buyCalculatorWidgetViewState.fromState,
            amountText = amountsViewState.fromAmount,
            callback = callbacks.fromCurrencyCallbacks,
            modifier = Modifier.testTag("exchangeAmountWidget"),
            shape = RoundedCornerShape(16.dp, 16.dp, 8.dp, 8.dp),
            imeAction = ImeAction.Done,
            keyboardActions = KeyboardActions(onDone = { onContentClick() }),
        )

        sizedSpacer(height = 4.dp)

        // animateContentSize animates the block's height when the provider section appears or
        // disappears. The clip keeps the provider button inside the 8/8/16/16 rounded shape.
        Column(
            Modifier
                .animateContentSize()
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp, 8.dp, 16.dp, 16.dp))
                .background(AppTheme.colors.surface)
        ) {
            // To-amount field. isFocused is always false here, and Done on the keyboard dismisses
            // it just like the from field.
            ExchangeAmountWidgetNew(
                isFocused = false,
                state = buyCalculatorWidgetViewState.toState,
                amountText = amountsViewState.toAmount,
                callback = callbacks.toCurrencyCallbacks,
                modifier = Modifier.testTag("exchangeAmountWidget"),
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                topPadding = 14.dp,
                imeAction = ImeAction.Done,
                keyboardActions = KeyboardActions(onDone = { onContentClick() }),
            )

            // Any provider state other than None shows the section. Clicks still do nothing unless
            // the state is Data, because both click handlers below check for Data themselves.
            if (buyCalculatorWidgetViewState.providerCardViewState !is ProviderCardViewState.None) {
                // A tap on the outer button area leads to onPayWithClick. A tap on the inner
                // ProviderCard goes through ProviderSection to onProviderClick instead.
                ContentButtonCustom(
                    contentPadding = PaddingValues(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 12.dp),
                    modifier = Modifier.fillMaxWidth(),
                    backgroundColor = AppTheme.colors.surface,
                    borderColor = AppTheme.colors.outline,
                    cornerRadius = 16.dp,
                    onClick = { onProviderSelected(onContentClick, callbacks, buyCalculatorWidgetViewState) },
                ) {
                    ProviderSection(
                        buyCalculatorWidgetViewState,
                        onProviderSectionClick = {
                            onProviderDetailsClick(
                                onContentClick,
                                callbacks,
                                buyCalculatorWidgetViewState
                            )
                        }
                    )
                }
            }
        }
        // Picks the alerts for the current info state. None adds nothing. Each error adds a
        // warning followed by a hint, each with 12dp above it, and each uses its own string pair.
        when (buyCalculatorWidgetViewState.infoState) {
            InfoState.None -> Unit
            InfoState.Error.UnsupportedCountryOrRegion -> {
                Column {
                    sizedSpacer(height = 12.dp)
                    AlertWarning(Modifier.fillMaxWidth(), R.string.unsupported_region_message.toTextResource())
                    sizedSpacer(height = 12.dp)
                    AlertInfo(Modifier.fillMaxWidth(), R.string.unsupported_region_hint.toTextResource())
                }
            }
            InfoState.Error.UnsupportedPair -> {
                Column {
                    sizedSpacer(height = 12.dp)
                    AlertWarning(Modifier.fillMaxWidth(), R.string.unsupported_pair_message.toTextResource())
                    sizedSpacer(height = 12.dp)
                    AlertInfo(Modifier.fillMaxWidth(), R.string.unsupported_pair_hint.toTextResource())
                }
            }
        }
    }
}

/**
 * Handles a tap on the provider button. It acts only when the card state is Data: it dismisses the
 * keyboard and then calls onPayWithClick. For any other state, nothing happens and the keyboard
 * stays open.
 */
private fun onProviderSelected(
    onContentClick: () -> Unit,
    callbacks: BuyCalculatorWidgetCallbacks,
    buyCalculatorWidgetViewState: BuyCalculatorWidgetViewState
) {
    if (buyCalculatorWidgetViewState.providerCardViewState is ProviderCardViewState.Data) {
        onContentClick.invoke()
        callbacks.onPayWithClick.invoke()
    }
}

/**
 * Same Data check and dismiss-first order as onProviderSelected, but it calls onProviderClick. It
 * is reached from a tap on the ProviderCard itself.
 */
private fun onProviderDetailsClick(
    onContentClick: () -> Unit,
    callbacks: BuyCalculatorWidgetCallbacks,
    buyCalculatorWidgetViewState: BuyCalculatorWidgetViewState
) {
    if (buyCalculatorWidgetViewState.providerCardViewState is ProviderCardViewState.Data) {
        onContentClick.invoke()
        callbacks.onProviderClick.invoke()
    }
}

/**
 * Header row with the section title on the left and an icon pushed to the right edge by the weight
 * spacer, then a 12dp gap and the provider card. The card's click is forwarded unchanged to
 * onProviderSectionClick.
 */
@Composable
private fun ProviderSection(
    buyCalculatorWidgetViewState: BuyCalculatorWidgetViewState,
    onProviderSectionClick: () -> Unit
) {
    Column(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.provider_section_title),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body
            )
            weightSpacer(weight = 1f)
            Icon(
                painterResource(R.drawable.provider_section_icon),
                tint = AppTheme.colors.textPrimary
            )
        }
        sizedSpacer(height = 12.dp)
        ProviderCard(
            buyCalculatorWidgetViewState.providerCardViewState,
            Modifier.fillMaxWidth(),
            onClick = { onProviderSectionClick.invoke() },
        )
    }
}
