// Driving the exchange through the running app (ExchangeJourneyTest, RefundedExchangeJourneyTest, HeldExchangeJourneyTest, ExchangeDiscountJourneyTest).
package com.jalveno.app.features.exchange

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.jalveno.app.features.exchange.ui.confirm_compose.ExchangeConfirmFragment
import com.jalveno.app.features.processing.ui.instruction.InstructionFragment
import com.jalveno.app.layout
import com.jalveno.app.runFor
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.ui.AppActivity
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.auth.fields
import com.jalveno.app.ui.feature.auth.typeInto
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.nodes
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.ui.feature.tapOn
import com.jalveno.app.ui.feature.texts
import com.jalveno.app.visibleScreen
import java.math.BigDecimal
import org.robolectric.android.controller.ActivityController
import toothpick.Toothpick

/** The tabs (signed in as the welcome's skip signs in), the round button, "Flow exchange". */
internal fun openCalculator(): ActivityController<AppActivity> {
    val app = startApp()
    val activity = app.get()
    Toothpick.openScope("ENV_SCOPE").getInstance(AuthLoginFeature::class.java).login(LoginRequest.Anonym)
    runUntil { AppJourney.server.auth.accounts.isNotEmpty() }
    layout()
    val round = nodes().filter { SemanticsActions.OnClick in it.config && it.texts().isEmpty() && it.boundsInRoot.width < 60f }
        .maxBy { it.boundsInRoot.bottom - Math.abs(it.boundsInRoot.center.x - activity.window.decorView.width / 2f) }
    round.config[SemanticsActions.OnClick].action!!.invoke()
    runFor(1_000)
    clickOn("Flow exchange title")
    runUntil { layout(); shows("You send") }
    runFor(2_000)
    return app
}

/** Taps the coin shown and picks [coin] from the chooser. */
internal fun choose(shown: String, coin: String) {
    clickOn(shown)
    runUntil { layout(); shows(coin) }
    // A list that came up empty (loaded before the sign-in settled) fills as the user searches.
    if (!shows(coin)) typeInto(0, coin)
    runUntil { layout(); shows(coin) }
    clickOn(coin)
    runUntil { layout(); shows("You send") && shows(coin) }
    runFor(2_000)
}

internal fun createWith(addressField: String, address: String) {
    clickOn(addressField)
    runFor(1_500)
    typeInto(0, address)
    fields()[0].config[SemanticsActions.OnImeAction].action!!.invoke()
    runUntil { layout(); shows("Confirm and make the exchange") }
    runFor(1_000)
    tapOn("Confirm and make the exchange")
}

/** 0.1 BTC -> SOL from the calculator, Next, created to [address]: on to its instruction. */
internal fun exchangeBtcToSol(activity: AppActivity, address: String) = exchangeBtcTo(activity, "Solana", "SOL", address)

/** 0.1 BTC -> [coin] ([ticker]) from the calculator, Next, created to [address]: on to its instruction. */
internal fun exchangeBtcTo(activity: AppActivity, coin: String, ticker: String, address: String) {
    choose("Ethereum", coin)
    typeInto(0, "0.1")
    clickOn("Next")
    runUntil { visibleScreen(activity) is ExchangeConfirmFragment && shows("Exchange progress 2/3") }
    createWith("Destination address ($ticker)", address)
    runUntil { visibleScreen(activity) is InstructionFragment }
}

internal fun amount(field: SemanticsNode) = BigDecimal(field.texts().single().filter { it.isDigit() || it == '.' })

/** Presses the smallest clickable node under [label] (a button's text sits beside it), its list first swiped back up if it ran past. */
internal fun press(label: String) {
    val node = { layout(); nodes().last { label in it.texts() } }
    repeat(10) {
        if (node().boundsInWindow.height > 0f) return@repeat
        val list = generateSequence(node().parent) { it.parent }.first { SemanticsProperties.VerticalScrollAxisRange in it.config }
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, -list.boundsInRoot.height / 2)
        runFor(300)
    }
    val centre = node().boundsInWindow.center
    nodes().filter { SemanticsActions.OnClick in it.config && it.boundsInWindow.contains(centre) }
        .minBy { it.boundsInWindow.width * it.boundsInWindow.height }.config[SemanticsActions.OnClick].action!!.invoke()
    runFor(300)
}
