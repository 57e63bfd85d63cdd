package com.jalveno.app.widget.exchangeamount

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.input.VisualTransformation
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.widget.exchangeamount.domain.entity.AmountError
import com.jalveno.app.widget.exchangeamount.domain.entity.AmountState
import com.jalveno.app.widget.exchangeamount.domain.entity.CurrencyState
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountCallbacks
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.MainTheme

/** The amount field of the exchange and buy calculators. */
@RunWith(RobolectricTestRunner::class)
class ExchangeAmountWidgetTest {

    @get:Rule
    val env = MarketBackendEnv()

    @get:Rule
    val compose = createComposeRule()

    /** A typed amount and a currency tap reach the caller; an amount past the limit offers the limit, and a tap on it hands it back. */
    @Test
    fun amountEntryAndLimitFix() {
        val calls = mutableListOf<String>()
        val state = ExchangeAmountState(
            amountState = AmountState(label = "You send".toTextResource(), visualTransformation = VisualTransformation.None),
            currencyState = CurrencyState(fullName = "Bitcoin".toTextResource(), ticker = "BTC".toTextResource()),
            error = AmountError.Max("0.5"),
        )
        val callbacks = ExchangeAmountCallbacks(
            onAmountChange = { calls += "amount $it" },
            onAmountFocusChange = {},
            onCurrencyClick = { calls += "currency" },
            onErrorClick = { calls += "fix $it" },
        )
        compose.setContent { MainTheme { ExchangeAmountWidget(state = state, amount = "1.2", callbacks = callbacks, modifier = Modifier.fillMaxWidth()) } }

        compose.onNodeWithText("1.2").performTextReplacement("0.7")
        compose.onNodeWithText("Bitcoin").performClick()
        compose.onNodeWithText("0.5").performClick()
        assertEquals(listOf("amount 0.7", "currency", "fix 0.5"), calls)
    }

    /** While the amount loads (a shimmer instead of the input), a tap on the field does nothing and does not crash. */
    @Test
    fun tapWhileLoading() {
        val state = ExchangeAmountState(
            amountState = AmountState(label = "You get".toTextResource(), visualTransformation = VisualTransformation.None),
            currencyState = CurrencyState(fullName = "Solana".toTextResource(), ticker = "SOL".toTextResource()),
            isLoading = true,
        )
        val callbacks = ExchangeAmountCallbacks(onAmountChange = {}, onAmountFocusChange = {}, onCurrencyClick = {}, onErrorClick = {})
        env.scope() // the currency icon loads through Glide, which takes its client from ENV_SCOPE
        compose.setContent { MainTheme { ExchangeAmountWidgetNew(isFocused = false, state = state, amountText = "", callback = callbacks) } }

        compose.onNodeWithText("You get").performClick()
        compose.onNodeWithText("Solana").assertExists()
    }
}
