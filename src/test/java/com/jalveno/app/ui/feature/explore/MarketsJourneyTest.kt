package com.jalveno.app.ui.feature.explore

import com.jalveno.app.R
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.auth.settle
import com.jalveno.app.ui.feature.auth.typeInto
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.ui.feature.text
import org.junit.Assert.assertTrue
import org.junit.Test

/** The coins search in the running app. */
class MarketsJourneyTest : AppJourney() {

    /**
     * A search finds its coins, a query that matches none says so, and the next query finds coins again (laid out as
     * display frames would: a list shown anew after the no-match screen composes its rows in its first layout).
     */
    @Test fun coinSearchFindsCoinsAgainAfterANoMatch() {
        startApp()
        clickOn(text(R.string.t1))
        runUntil { settle(); shows("Ethereum") }
        typeInto(0, "bit")
        runUntil { settle(); shows("Bitcoin") && !shows("Ethereum") }
        typeInto(0, "zzqx")
        runUntil { settle(); shows(text(R.string.l1)) }
        assertTrue(shows(text(R.string.l1)))
        typeInto(0, "eth")
        runUntil { settle(); shows("Ethereum") }
        assertTrue(shows("Ethereum"))
    }
}
