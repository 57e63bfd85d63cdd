package com.jalveno.app.features.exchange

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import com.jalveno.app.R
import com.jalveno.app.composeRoots
import com.jalveno.app.features.exchange.ui.confirm_compose.ExchangeConfirmFragment
import com.jalveno.app.features.processing.ui.finished.FinishedFragment
import com.jalveno.app.features.processing.ui.instruction.InstructionFragment
import com.jalveno.app.layout
import com.jalveno.app.runFor
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.all
import com.jalveno.app.ui.feature.auth.fields
import com.jalveno.app.ui.feature.auth.typeInto
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.nodes
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.texts
import com.jalveno.app.visibleScreen
import java.math.BigDecimal
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The exchange from the tabs' round button: calculator, confirm, the created exchange's screens. */
class ExchangeJourneyTest : AppJourney() {

    /** SOL -> USDT TRC20, 3 SOL: Next opens the confirm screen, Confirm creates the exchange, which pays the estimate. */
    @Test fun anExchangeGoesFromTheCalculatorToItsInstructionAndPaysItsEstimate() {
        val activity = openCalculator().get()
        choose("Ethereum", "Tether (TRC20)")
        choose("Bitcoin", "Solana")
        typeInto(0, "3")
        val estimate = amount(fields()[1])

        clickOn("Next")
        runUntil { visibleScreen(activity) is ExchangeConfirmFragment && shows("Exchange progress 2/3") }
        createWith("Destination address (USDT)", "TXyz9ABcdefghijkmnopqrstuvwxyz1234")
        runUntil { visibleScreen(activity) is InstructionFragment }
        assertTrue("${visibleScreen(activity)}", visibleScreen(activity) is InstructionFragment)
        // Its top bar carries no title with an unfilled placeholder (the screen shows its own title).
        assertTrue(nodes().flatMap { it.texts() }.none { "%1\$s" in it })
        // Its top bar's back arrow is on screen above the instruction's heading, not laid out below the screen.
        val bar = composeRoots(visibleScreen(activity)!!.requireParentFragment().requireView().findViewById(R.id.toolbar)).single()
        fun back() = all(bar.semanticsOwner.unmergedRootSemanticsNode).first { SemanticsActions.OnClick in it.config }.boundsInWindow
        fun heading() = nodes().lastOrNull { "Instruction Example Exchange" in it.texts() }?.boundsInWindow ?: Rect.Zero
        runUntil { layout(); back().height > 0 && heading().height > 0 }
        val back = back()
        val heading = heading()
        assertTrue("back arrow $back, heading $heading", back.height > 0 && back.bottom <= heading.top)

        // The exchange pays what the calculator showed ("You get"), within the market's move in its steps.
        // Steps of a second from here: the float exchange pays at the market two steps after its creation.
        val tx = server.exchange.transactions.single()
        server.exchange.stepMillis = 1_000
        server.advance(5_000)
        runUntil { visibleScreen(activity) is FinishedFragment }
        runFor(1_000)
        // Its "New transaction" button sits at the bottom, below the details (their "Finished" heading), not above them.
        runUntil { layout(); shows("New transaction") }
        val button = nodes().last { "New transaction" in it.texts() }.boundsInWindow
        assertTrue("button $button", button.top > nodes().last { "Finished" in it.texts() }.boundsInWindow.bottom)
        val paid = BigDecimal((tx.json() as JsonObject).getValue("amountTo").jsonPrimitive.content)
        assertEquals(estimate.toDouble(), paid.toDouble(), estimate.toDouble() * 1e-4)
    }
}
