package com.jalveno.app.ui.feature.explore

import com.jalveno.app.runFor
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.explore.coininfo.ui.CoinInfoFragment
import com.jalveno.app.ui.feature.explore.main.ui.ExploreMainFragment
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.visibleScreen
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Explore tab's screens, each doing its job in the running app. */
class ExploreJourneyTest : AppJourney() {

    @Test fun exploreMainOpensACoin() {
        val activity = startApp().get()
        assertTrue("${visibleScreen(activity)}", visibleScreen(activity) is ExploreMainFragment)
        clickOn("Bitcoin")
        runFor(1_000)
        assertTrue("${visibleScreen(activity)}", visibleScreen(activity) is CoinInfoFragment)
    }
}
