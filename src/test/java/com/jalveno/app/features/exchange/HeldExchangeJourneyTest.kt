package com.jalveno.app.features.exchange

import androidx.compose.ui.semantics.SemanticsActions
import com.ixrevan.sns.core.SNSMobileSDK
import com.jalveno.app.features.processing.ui.hold.HoldFragment
import com.jalveno.app.layout
import com.jalveno.app.sdk.api.kyc.KycFeature
import com.jalveno.app.sdk.api.kyc.entity.TokenState
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.nodes
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.tapOn
import com.jalveno.app.ui.feature.texts
import com.jalveno.app.visibleScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import toothpick.Toothpick

/** A created exchange that the stand-in holds for an identity check (its payout address says "hold"). */
class HeldExchangeJourneyTest : AppJourney() {

    /** BTC -> LTC to a payout address the stand-in holds: "Verify identity" lies above the tab bar and a touch starts the verification. */
    @Test fun aHeldExchangeStartsTheIdentityVerification() {
        val activity = openCalculator().get()
        exchangeBtcTo(activity, "Litecoin", "LTC", "ltc1qhold" + "a".repeat(33))
        server.advance(2 * server.exchange.stepMillis)
        runUntil { visibleScreen(activity) is HoldFragment }
        runUntil { layout(); shows("Verify identity") }
        assertTrue("${visibleScreen(activity)}", visibleScreen(activity) is HoldFragment)
        // The tab bar: the widest clickable node under its "Explore" label.
        val explore = nodes().last { "Explore" in it.texts() }.boundsInWindow.center
        val bar = nodes().filter { SemanticsActions.OnClick in it.config && it.boundsInWindow.contains(explore) }
            .maxBy { it.boundsInWindow.width }.boundsInWindow
        val button = nodes().last { "Verify identity" in it.texts() }.boundsInWindow
        assertTrue("button $button, tab bar $bar", button.height > 0 && button.bottom <= bar.top)

        tapOn("Verify identity")
        // The verification SDK takes over with the app's token (its stand-in shows no screen of its own).
        val token = (Toothpick.openScope("ENV_SCOPE").getInstance(KycFeature::class.java).state.value.tokenState as TokenState.Data).token
        runUntil { SNSMobileSDK.lastAccessToken == token }
        assertEquals(token, SNSMobileSDK.lastAccessToken)
    }
}
