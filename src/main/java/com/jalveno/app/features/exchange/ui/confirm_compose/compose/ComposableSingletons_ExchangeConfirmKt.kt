/*
 * Holds composable lambdas as fields of one object so that each is built once and then shared. Two
 * of the lambdas draw the same question-mark icon tinted with a color resource. The third renders
 * the confirm screen from fixed sample data. It passes a lambda that produces the view state, a
 * callbacks object in which all eighteen handlers do nothing, and two further address inputs that
 * start empty. The object keeps no state other than these fields.
 */
package com.jalveno.app.features.exchange.ui.confirm_compose.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import c0.V_2
import com.jalveno.app.R
import com.jalveno.app.base.resources.textResource
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.feature.transactions.ExchangeFee
import com.jalveno.app.compose.feature.transactions.TransactionDetailsState
import com.jalveno.app.compose.ui_kit.inputs.AddressInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.features.exchange.ui.confirm_compose.ArrivalTimeViewState
import com.jalveno.app.features.exchange.ui.confirm_compose.ExchangeConfirmViewState
import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeProgressStep
import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeShortProgressInfoWidgetParams

/**
 * Since this is an object, each field is built once per process. Every reader gets that same
 * lambda instance unless code assigns a new one to the field, which is possible because each field
 * is a var.
 */
internal object ComposableSingletons_ExchangeConfirmKt {
    /**
     * The JvmField annotation turns the property into a static field on the object's class with no
     * getter or setter, so callers read it directly.
     */
    @JvmField
    var lambda1: @Composable V_2.() -> Unit = {
        Icon(painterResource(R.drawable.ic_question_mark),
            tint = colorResource(R.color.black_600))
    }

    /**
     * This field has the same body as lambda1 but is a separate instance. Editing one field leaves
     * the other unchanged, so both must be edited to keep them matching.
     */
    @JvmField
    var lambda2: @Composable V_2.() -> Unit = {
        Icon(painterResource(R.drawable.ic_question_mark),
            tint = colorResource(R.color.black_600))
    }

    // Preview with sample exchange data and no-op callbacks
    @JvmField
    var lambda3: @Composable (Boolean) -> Unit = { _ ->
        ExchangeConfirmScreen({
            // The state is built inside a lambda, so the screen gets it by calling the lambda
            // instead of taking a value. The enclosing preview ignores its Boolean argument. The
            // early arguments are positional, so their order has to match the constructor's
            // parameters. If parameters of the same type were reordered, values such as the
            // "Extra.Id" and "Memo.Id" labels or the boolean flags would move to the wrong fields
            // without any compile error. The filled inputs pass true and a non-empty error text,
            // while the empty inputs pass false and empty text.
            ExchangeConfirmViewState(
                ExchangeShortProgressInfoWidgetParams(ExchangeProgressStep.WalletAddress),
                true,
                null,
                AddressInputState(
                    TextInputState(TextInputValue.StringValue("0x0123456789abcdef0123456789abcdef01234567"),
                        textResource("Destination address (BNB)"),
                        true,
                        true,
                        textResource("Address is not correct")),
                    "bep2"),
                AddressInputState(
                    TextInputState(TextInputValue.StringValue(""),
                        textResource("Extra.Id"),
                        true,
                        false,
                        textResource("")),
                    "bep2"),
                "Extra.Id",
                true,
                AddressInputState(
                    TextInputState(TextInputValue.StringValue("111111"),
                        textResource("Destination tag (BNB)"),
                        true,
                        true,
                        textResource("Destination tag is not correct")),
                    "bep2"),
                AddressInputState(
                    TextInputState(TextInputValue.StringValue(""),
                        textResource("Memo.Id"),
                        true,
                        false,
                        textResource("")),
                    "bep2"),
                "Memo.Id",
                transactionDetails = TransactionDetailsState(
                    null,
                    amountToString = "1 500 USD",
                    amountFromString = "0.003037 BTC",
                    amountToIconId = com.jalveno.app.R.drawable.ic_receive_float,
                    networkFrom = null,
                    networkTo = "bep2",
                    rateString = "1 BTC ≈ 51,369.71 USD",
                    exchangeFee = ExchangeFee(
                        feeString = "Fee 0.1%",
                        feeSubtitleId = com.jalveno.app.R.string.TransactionDetails_ExchangeFee_Subtitle,
                    ),
                    networkFeeString = null,
                ),
                arrivalTime = ArrivalTimeViewState(5, 15),
                isConfirmationInProgress = false,
                isRateChanged = false,
                canCreateTransaction = true,
                coinFrom = "BTC",
                coinTo = "ETH"
            )
        }, ExchangeConfirmCallbacks(
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        ), AddressInputState(
            TextInputState(TextInputValue.StringValue(""),
                textResource("Extra.Id"),
                true,
                false,
                textResource("")),
            "bep2"
        ), AddressInputState(
            TextInputState(TextInputValue.StringValue(""),
                textResource("Memo.Id"),
                true,
                false,
                textResource("")),
            "bep2"))
    }
}
