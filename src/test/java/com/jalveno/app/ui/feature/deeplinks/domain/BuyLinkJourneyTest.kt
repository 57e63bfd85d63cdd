/*
 * Starts the whole app, sends it a buy link through newIntent and runs it until the buy flow is
 * the visible screen and shows Ethereum, then checks that the link's fiat, amount and coin all
 * appear.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

import android.content.Intent
import android.net.Uri
import com.jalveno.app.layout
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.buy.flow.ui.BuyFlowFragment
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.visibleScreen
import org.junit.Assert.assertEquals
import org.junit.Test

/** A buy link into the running app, whose Buy tab was not opened yet. */
class BuyLinkJourneyTest : AppJourney() {

    @Test fun aBuyLinkOpensTheBuyCalculatorOnItsValues() {
        val app = startApp()
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://exchange.example/buy?from=eur&to=eth&amount=250")))
        runUntil { layout(); visibleScreen(app.get()) is BuyFlowFragment && shows("Ethereum") }
        // Checked as one list so a failure shows which of the three texts is missing.
        assertEquals(listOf(true, true, true), listOf("Euro", "250", "Ethereum").map(::shows))
    }
}
