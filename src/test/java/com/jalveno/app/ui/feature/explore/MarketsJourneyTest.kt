package com.jalveno.app.ui.feature.explore

import com.jalveno.app.R
import com.jalveno.app.runFor
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.ui.feature.alertslist.ui.AlertsListFragment
import com.jalveno.app.ui.feature.alertstarget.ui.TargetAlertFragment
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.ui.feature.text
import com.jalveno.app.ui.feature.typeInto
import com.jalveno.app.visibleScreen
import org.junit.Assert.assertTrue
import org.junit.Test

/** The markets' jobs in the running app: coin search, price alerts. */
class MarketsJourneyTest : AppJourney() {

    /** A search finds its coins, a query that matches none says so, and the next query finds coins again. */
    @Test fun coinSearchFindsCoinsAgainAfterANoMatch() {
        startApp()
        clickOn(text(R.string.t1))
        runUntil { shows("Ethereum") }
        typeInto("bit")
        runUntil { shows("Bitcoin") && !shows("Ethereum") }
        assertTrue(shows("Bitcoin") && !shows("Ethereum"))
        typeInto("zzqx")
        runUntil { shows(text(R.string.l1)) && !shows("Bitcoin") }
        assertTrue(shows(text(R.string.l1)) && !shows("Bitcoin"))
        typeInto("eth")
        runUntil { shows("Ethereum") }
        assertTrue(shows("Ethereum") && !shows(text(R.string.l1)))
    }

    /** Signed in through the app's log-in, a user creates a target price alert for a coin; a zero target is refused. */
    @Test fun createsATargetPriceAlert() {
        server.newAccount("ann@example.com", "Secret123!")
        val activity = startApp().get()
        clickOn("Settings")
        runUntil { shows("Log in or sign up") }
        clickOn("Log in or sign up")
        runUntil { shows(text(R.string.auth_tab_log_in)) }
        runFor(1_000)
        clickOn(text(R.string.auth_tab_log_in))
        runUntil(10_000) { shows(text(R.string.password_label)) }
        typeInto("ann@example.com", 0)
        typeInto("Secret123!", 1)
        clickOn(text(R.string.log_in_continue))
        runUntil { shows("Crypto alerts") && !shows(text(R.string.password_label)) }
        clickOn("Crypto alerts")
        runUntil { shows(text(R.string.create_alert)) }
        clickOn(text(R.string.create_alert))
        runUntil { shows(text(R.string.alert_type_first_title)) }
        clickOn(text(R.string.alert_type_first_title))
        runUntil { shows("Bitcoin") }
        clickOn("Bitcoin")
        runUntil { visibleScreen(activity) is TargetAlertFragment }
        typeInto("0")
        clickOn("Save")
        runFor(1_000)
        assertTrue("${visibleScreen(activity)}", visibleScreen(activity) is TargetAlertFragment)
        typeInto("150000")
        clickOn("Save")
        runUntil { visibleScreen(activity) is AlertsListFragment && shows("BTC") }
        assertTrue("${visibleScreen(activity)}", visibleScreen(activity) is AlertsListFragment)
        assertTrue(shows("BTC"))
    }
}
