package com.jalveno.app.ui.feature.deeplinks.domain

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalveno.app.R
import com.jalveno.app.features.exchange.openCalculator
import com.jalveno.app.layout
import com.jalveno.app.runFor
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.auth.fields
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.text
import com.jalveno.app.ui.feature.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Exchange links with an offer, opened into the running app on its calculator, with the offer "bonus30" in the remote config. */
class ExchangeDiscountJourneyTest : AppJourney() {

    // The calculator is on screen first: its first composition takes the host longer than the second that the app
    // gives the offer's outcome, while on a device it takes a frame or two.
    private fun open(offerId: String) = openCalculator().also { app ->
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences(FirebaseRemoteConfig.PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putString("app_offers", """{"bonus30":{"ttl":48,"special_conditions":["one-time"],"wtp":2}}""").commit()
        val link = "exchangeapp://exchange.example/?from=btc&to=eth&amount=0.1&app_offer_id=$offerId&offer_amount=30"
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        runUntil { layout(); shows(text(R.string.exchange_bonus_1_title)) }
        runFor(2_000)
        layout()
    }

    /** The offer is applied: the bonus sheet for 30 tells of it for its 48 hours, and its button leaves the link's 0.1 BTC to ETH. */
    @Test fun anOfferLinkWithAnAmountOpensTheExchangeBonusSheet() {
        val app = open("bonus30")
        assertTrue(shows(text(R.string.exchange_bonus_1_title)) && shows(text(R.string.exchange_bonus_1_description, 2)))
        clickOn(text(R.string.exchange_bonus_1_button_text))
        runUntil { layout(); !shows(text(R.string.exchange_bonus_1_title)) }
        assertEquals(listOf("0.1"), fields()[0].texts())
    }

    /** An offer the config does not hold: no sheet, and the calculator takes the link's 0.1 BTC. */
    @Test fun anUnknownOfferOpensNoSheetAndLeavesTheLinksPairAndAmount() {
        open("nosuchoffer")
        assertFalse(shows(text(R.string.exchange_bonus_1_title)))
        assertEquals(listOf("0.1"), fields()[0].texts())
    }
}
