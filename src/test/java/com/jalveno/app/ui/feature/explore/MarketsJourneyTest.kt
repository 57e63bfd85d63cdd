package com.jalveno.app.ui.feature.explore

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import com.jalveno.app.R
import com.jalveno.app.runFor
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.ui.feature.text
import com.jalveno.app.ui.feature.typeInto
import org.junit.Assert.assertTrue
import org.junit.Test

/** The markets' jobs in the running app. */
class MarketsJourneyTest : AppJourney() {

    /** A search finds its coins, a query that matches none says so, and the next query finds coins again. */
    @Test fun coinSearchFindsCoinsAgainAfterANoMatch() {
        startApp()
        clickOn(text(R.string.t1))
        framesUntil { shows("Ethereum") }
        typeInto("bit")
        framesUntil { shows("Bitcoin") && !shows("Ethereum") }
        typeInto("zzqx")
        framesUntil { shows(text(R.string.l1)) }
        assertTrue(shows(text(R.string.l1)))
        typeInto("eth")
        framesUntil { shows("Ethereum") }
        assertTrue(shows("Ethereum"))
    }

    /** Runs the app until [done] holds (at most five seconds), laying out its Compose content as each display frame would: a list shown anew composes its rows in its first layout. */
    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    private fun framesUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        val windows = WindowManagerGlobal.getInstance()
        do {
            runFor(50)
            windows.viewRootNames.mapNotNull(windows::getRootView).flatMap(::composeRoots).forEach { it.measureAndLayoutForTest() }
        } while (!done() && System.currentTimeMillis() < end)
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
