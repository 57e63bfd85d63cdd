package com.jalveno.app.widget.feedback.rate

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.jalveno.app.R
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.layout
import com.jalveno.app.ui.feature.nodes
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.signUp
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.ui.feature.text
import com.jalveno.app.ui.feature.typeInto
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rating of a finished exchange, from its screen in History to the stand-in. */
class FeedbackRateJourneyTest : AppJourney() {

    @Test fun aRatingOfAFinishedExchangeIsSent() {
        val app = startApp()
        signUp(app, "ann@example.com")
        // An exchange the user made an hour ago, finished since (the stand-in's steps are 10 s).
        val exchange = server.exchange
        exchange.transactions += exchange.Tx(
            "tx1rated", server.auth.byEmail("ann@example.com")!!.id, "float", exchange.currency("btc")!!, exchange.currency("eth")!!,
            BigDecimal("0.1"), BigDecimal("2.5"), BigDecimal("25"), BigDecimal("0.01"), "0x" + "c".repeat(40),
            null, null, null, null, false, server.now() - 3_600_000,
        )
        clickOn(text(R.string.bottom_navigation_history))
        runUntil(15_000) { layout(); shows("ETH") }
        press("ETH")
        val title = text(R.string.feedback_rate_title)
        runUntil(10_000) { layout(); shows(title) }
        val titleNode = nodes().last { title in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } }
        val stars = nodes().filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.top >= titleNode.boundsInRoot.bottom }
            .filter { it.boundsInRoot.top < titleNode.boundsInRoot.bottom + 80 }.distinctBy { it.boundsInRoot.left }.sortedBy { it.boundsInRoot.left }
        stars[3].config[SemanticsActions.OnClick].action!!()
        runUntil { layout(); shows(text(R.string.feedback_form_submit)) }
        press(text(R.string.i))
        typeInto(0, "Slow payout")
        press(text(R.string.feedback_form_submit))
        runUntil(10_000) { "tx1rated" in exchange.feedback }
        val sent = exchange.feedback.getValue("tx1rated")
        assertEquals(4, sent.rate)
        assertEquals("Slow payout", sent.comment)
        assertEquals(listOf("Rates"), sent.tags)
    }

    /** Clicks the smallest button under the laid-out text [label] (a row's text sits beside its clickable node). */
    private fun press(label: String) {
        layout()
        val node = nodes().last { label in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } && it.boundsInWindow.height > 0 }
        nodes().filter { SemanticsActions.OnClick in it.config && it.boundsInWindow.contains(node.boundsInWindow.center) }
            .minBy { it.boundsInWindow.width * it.boundsInWindow.height }.config[SemanticsActions.OnClick].action!!()
    }
}
