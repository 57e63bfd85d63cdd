package com.jalveno.app.features.exchange

import com.jalveno.app.features.processing.ui.refunded.RefundedFragment
import com.jalveno.app.runFor
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.nodes
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.texts
import com.jalveno.app.visibleScreen
import org.junit.Assert.assertTrue
import org.junit.Test

/** A created exchange that the stand-in refunds (its payout address says "refund"). */
class RefundedExchangeJourneyTest : AppJourney() {

    /** BTC -> SOL to a payout address the stand-in refunds: the refunded screen tells the refund. */
    @Test fun aRefundedExchangeShowsItsRefund() {
        val activity = openCalculator().get()
        exchangeBtcToSol(activity, "refund" + "A".repeat(38))
        server.advance(3 * server.exchange.stepMillis)
        runUntil { visibleScreen(activity) is RefundedFragment }
        runFor(1_000)
        assertTrue("${visibleScreen(activity)}", visibleScreen(activity) is RefundedFragment)
        assertTrue(nodes().any { "0.0999 BTC" in it.texts() })
    }
}
