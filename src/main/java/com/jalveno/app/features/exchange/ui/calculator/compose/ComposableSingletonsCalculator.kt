/*
 * Builds one fixed, fully filled calculator screen state and renders it for preview, and also
 * provides a shared empty composable. calculatorPreview builds a send side and a receive side.
 * Each side is an ExchangeAmountState made from an AmountState, a CurrencyState and an
 * AmountError. Both sides are then combined with notification, fee, rate-mode, button, promocode
 * and banner states into one CalculatorViewState, which goes to Calculator with sample amounts and
 * default callbacks. The preview functions are held in lambdas stored as object properties, so
 * each call reuses the same instance, and buttonPreview puts the calculator preview inside a
 * material Surface.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.jalveno.app.R
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.exchange.InfoState
import com.jalveno.app.compose.feature.exchange.PromocodesWidgetState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.features.exchange.ui.calculator.AmountsViewState
import com.jalveno.app.features.exchange.ui.calculator.CalculatorViewState
import com.jalveno.app.features.exchange.ui.calculator.RateBannerState
import com.jalveno.app.widget.exchangeamount.domain.entity.AmountError
import com.jalveno.app.widget.exchangeamount.domain.entity.AmountState
import com.jalveno.app.widget.exchangeamount.domain.entity.CurrencyState
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountState
import o4.e1_2

@Suppress("Unused")
object ComposableSingletonsCalculator {
    /**
     * A no-op composable for any content slot that must be filled but should draw nothing; because
     * it is a val, every use shares one lambda instance.
     */
    val emptyContentLambda: @Composable () -> Unit = {
        //empty
    }

    /**
     * Preview
     */
    @Composable
    private fun calculatorPreview() {
        // Both sides use an enabled input and apply the same visual transformation from
        // e1_2.a.c(); only the label differs.
        val youSend = AmountState(
            label = R.string.Exchange_Label_YouSend.toTextResource(),
            visualTransformation = e1_2.a.c(),
            isEnabled = true
        )
        val youSendCurrency = CurrencyState(
            fullName = "Ethereum".toTextResource(),
            ticker = "ETH".toTextResource(),
            network = "ERC20"
        )
        // The send side carries a Max error with "4000" and the receive side a Min error with
        // "1000", so one preview shows both error kinds at once.
        val youSendError = AmountError.Max(
            amount = "4000"
        )
        val fromState = ExchangeAmountState(
            amountState = youSend,
            currencyState = youSendCurrency,
            error = youSendError
        )
        // The unsupported-pair info state is shown alongside both amount errors.
        val infoState = InfoState.Error.UnsupportedPair

        val youGet = AmountState(
            label = R.string.Exchange_Label_YouGet.toTextResource(),
            visualTransformation = e1_2.a.c(),
            isEnabled = true
        )
        val youGetCurrency = CurrencyState(
            fullName = "Bitcoin".toTextResource(),
            ticker = "BTC".toTextResource(),
            network = "BEP20"
        )
        val youGetError = AmountError.Min(
            amount = "1000"
        )
        val toState = ExchangeAmountState(
            amountState = youGet,
            currencyState = youGetCurrency,
            error = youGetError
        )
        // Notifications and the fee block come from helper builders rather than being built inline
        // here.
        val fromNotification = getArrrMemoNote()
        val toNotification = getXmrBalanceNote()
        val feesFullInfo = defaultState()
        // Floating is Chosen and fixed is Idle, so the preview shows floating-rate mode selected.
        val floatingModeButton = RateModeButtonState.Chosen
        val fixedModeButton = RateModeButtonState.Idle
        val continueButton = ButtonState.IDLE
        val promocode = PromocodesWidgetState.Active
        val banner = RateBannerState.Usual(hasDiscount = true)
        // The label flag is true and the text is given, so the promotional label line is rendered.
        val state = CalculatorViewState(
            showBackButton = false,
            isReferAFriendAvailable = true,
            fromState = fromState,
            infoState = infoState,
            toState = toState,
            fromNotification = fromNotification,
            toNotification = toNotification,
            feesFullInfoState = feesFullInfo,
            floatingModeButtonState = floatingModeButton,
            fixedModeButtonState = fixedModeButton,
            continueButtonState = continueButton,
            promocodeState = promocode,
            rateBannerState = banner,
            showSafepalLabel = true,
            safepalLabelText = "Swap $50+ and win a wallet!"
        )
        // The amounts are passed separately from the state as plain strings, so "25" and "1.002"
        // are not derived from the currency states above.
        Calculator(
            state = state,
            amounts = AmountsViewState(
                ownInput = "25",
                exchangeResult = "1.002"
            ),
            referralPromoActivity = true,
            callbacks = getDefaultCallbacks()
        )
    }

    /**
     * Wraps calculatorPreview so it can be handed to Surface as its content parameter.
     */
    private val calculatorPreviewLambda: @Composable () -> Unit = {
        calculatorPreview()
    }

    @Composable
    private fun buttonPreview(darkTheme: Boolean) {
        Surface(content = calculatorPreviewLambda)
    }

    /**
     * Stored lambda that takes the theme flag and forwards it to buttonPreview.
     */
    private val buttonPreviewLambda: @Composable (Boolean) -> Unit = { darkTheme ->
        buttonPreview(darkTheme)
    }

}
