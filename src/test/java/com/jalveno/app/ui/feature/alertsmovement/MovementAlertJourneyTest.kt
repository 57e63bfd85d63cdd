/*
 * Walks a signed-in user through a movement alert in the running app and checks each step against
 * the stub backend. The new account's token lets the alerts lambda fetch the server's list anew on
 * every call. The UI is driven through the shared Journeys helpers, with settle run inside each
 * wait.
 */
package com.jalveno.app.ui.feature.alertsmovement

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import com.jalveno.app.R
import com.jalveno.app.sdk.feature.call
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.auth.logIn
import com.jalveno.app.ui.feature.auth.settle
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.nodes
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.ui.feature.text
import org.junit.Assert.assertEquals
import org.junit.Test

/** A movement alert in the running app, signed in through its own log-in, and the alerts list's switch and delete. */
class MovementAlertJourneyTest : AppJourney() {

    /**
     * A movement alert for a second coin (ETH, 10% picked on the ruler) is saved at the backend and listed; its switch
     * turns it off and on there and in the list, and the row's delete removes it from both.
     */
    @Test fun aMovementAlertIsSavedToggledAndDeleted() {
        val token = server.newAccount("pm@example.com", "Secret123").getString("accessToken")
        val alerts = { server.call("GET", "/v3/alerts", token = token).getJSONArray("items") }
        val activity = startApp().get()
        logIn("pm@example.com", "Secret123")
        runUntil { settle(); shows(text(R.string.Settings_CryptoAlerts)) }
        clickOn(text(R.string.Settings_CryptoAlerts))
        runUntil { settle(); shows(text(R.string.create_alert)) }
        clickOn(text(R.string.create_alert))
        runUntil { settle(); shows(text(R.string.alert_type_second_title)) }
        clickOn(text(R.string.alert_type_second_title))
        runUntil { settle(); shows("Ethereum") }
        clickOn("Ethereum")
        runUntil { settle(); shows(text(R.string.movement_alert_hint)) }
        clickOn("0%")
        runUntil { settle(); shows(text(R.string.done)) }
        // Takes the last horizontally scrollable node. Because nodes() lists the top window last,
        // this is the ruler opened by clicking 0%.
        val ruler = nodes().last { SemanticsProperties.HorizontalScrollAxisRange in it.config }
        // Scrolls 80 dp, converted to pixels through the node's density. The wait below expects
        // the ruler to read 10% afterwards.
        ruler.config[SemanticsActions.ScrollBy].action!!.invoke(80 * ruler.layoutInfo.density.density, 0f)
        settle()
        clickOn(text(R.string.done))
        runUntil { settle(); shows("10%") && !shows(text(R.string.done)) }
        clickOn(text(R.string.f))
        runUntil { settle(); !shows(text(R.string.movement_alert_hint)) }
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { settle(); shows(text(R.string.alerts_list_title)) && shows("±10%") }
        // A single pick of 10% is stored as both a 10% raise and a 10% drop.
        assertEquals("movement 10 10", alerts().getJSONObject(0).run { "${getString("type")} ${getInt("targetPercentRaise")} ${getInt("targetPercentDrop")}" })

        // The switch starts on, so the first click should turn it off and the second turn it back
        // on. Each pass waits for the backend flag, then checks that the only toggleable node on
        // screen shows the same state.
        for (on in listOf(false, true)) {
            nodes().single { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
            runUntil { settle(); alerts().getJSONObject(0).getBoolean("isEnabled") == on }
            assertEquals(ToggleableState(on), nodes().single { SemanticsProperties.ToggleableState in it.config }.config[SemanticsProperties.ToggleableState])
        }
        clickOn(text(R.string.alerts_widget_notifications_dialog_second_button))

        // Opens the alert's row by its coin amount text before deleting it.
        clickOn("1 ETH")
        runUntil { settle(); shows(text(R.string.q)) }
        clickOn(text(R.string.q))
        runUntil { settle(); shows(text(R.string.alerts_empty_title)) }
        assertEquals(0, alerts().length())
    }
}
