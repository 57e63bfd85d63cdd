package com.jalveno.app.widget.triggeredalert

import android.content.Intent
import android.net.Uri
import com.jalveno.app.R
import com.jalveno.app.sdk.feature.call
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.ui.AppActivity
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.auth.logIn
import com.jalveno.app.ui.feature.auth.settle
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.ui.feature.text
import org.junit.Assert.assertTrue
import org.junit.Test

/** The triggered-alert sheet in the running app, signed in through its own log-in. */
class TriggeredAlertJourneyTest : AppJourney() {

    /**
     * An alert that went off reaches the user as a push whose link (/alert?id=…) opens the running, signed-in app on it:
     * the triggered-alert sheet tells what the coin did.
     */
    @Test fun aTriggeredAlertShowsItsSheet() {
        val token = server.newAccount("ta@example.com", "Secret123").getString("accessToken")
        val alert = """{"type":"movement","ticker":"btc","frequency":"once","targetPercentRaise":1,"targetPercentDrop":1}"""
        val id = server.call("POST", "/v3/alerts", alert, token).getString("id")
        while (server.call("GET", "/v3/alerts/$id", token = token).isNull("triggeredAt")) server.advance(3_600_000)
        val app = startApp()
        logIn("ta@example.com", "Secret123")
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exchangeapp://exchange.example/alert?id=$id")).setClass(app.get(), AppActivity::class.java))
        runUntil { settle(); shows(text(R.string.triggered_alert_movement_title)) }
        assertTrue(shows(text(R.string.triggered_alert_movement_up, "BTC", 1)) || shows(text(R.string.triggered_alert_movement_down, "BTC", 1)))
        assertTrue(shows("1 BTC"))
    }
}
