/*
 * Creates a price alert through the running app for a fresh signed-in account and checks the
 * backend after each attempt. A zero price must leave the form open and the account's alert list
 * empty. 70000 must close the form, show as $70,000 in the list after going back, and be the only
 * stored target price.
 */
package com.jalveno.app.ui.feature.alertstarget

import com.jalveno.app.R
import com.jalveno.app.sdk.feature.call
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.auth.logIn
import com.jalveno.app.ui.feature.auth.settle
import com.jalveno.app.ui.feature.auth.typeInto
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.ui.feature.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Price alerts in the running app, signed in through its own log-in. */
class PriceAlertJourneyTest : AppJourney() {

    /**
     * A zero target is refused (nothing saved, the form stays); a real target is saved at the backend and listed once the
     * coin list it was picked from is left.
     */
    @Test fun aTargetAlertIsSavedAndListed() {
        val token = server.newAccount("pa@example.com", "Secret123").getString("accessToken")
        val activity = startApp().get()
        logIn("pa@example.com", "Secret123")
        runUntil { settle(); shows(text(R.string.Settings_CryptoAlerts)) }
        clickOn(text(R.string.Settings_CryptoAlerts))
        runUntil { settle(); shows(text(R.string.create_alert)) }
        clickOn(text(R.string.create_alert))
        runUntil { settle(); shows(text(R.string.alert_type_first_title)) }
        clickOn(text(R.string.alert_type_first_title))
        runUntil { settle(); shows("Bitcoin") }
        clickOn("Bitcoin")
        runUntil { settle(); shows(text(R.string.target_alert_title)) }

        typeInto(0, "0")
        clickOn(text(R.string.target_alert_save))
        settle()
        // Read right after settle, with no wait: the form is still showing and the backend holds
        // no alert.
        assertTrue(shows(text(R.string.target_alert_title)))
        assertEquals(0, server.call("GET", "/v3/alerts", token = token).getJSONArray("items").length())

        typeInto(0, "70000")
        clickOn(text(R.string.target_alert_save))
        runUntil { settle(); !shows(text(R.string.target_alert_title)) }
        // Back leaves the coin list the form was opened from and returns to the alerts list.
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { settle(); shows(text(R.string.alerts_list_title)) && shows("BTC") }
        assertTrue(shows("$70,000"))
        val items = server.call("GET", "/v3/alerts", token = token).getJSONArray("items")
        assertEquals(1, items.length())
        // The backend keeps the price as the typed digits, while the list formats it with a dollar
        // sign and digit grouping.
        assertEquals("70000", items.getJSONObject(0).getString("targetPrice"))
    }
}
