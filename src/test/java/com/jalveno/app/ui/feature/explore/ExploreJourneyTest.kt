/*
 * Drives Explore screens through the whole app in Robolectric, started by AppJourney's startApp.
 * One test taps Bitcoin on the first screen and checks that the visible fragment changes from
 * ExploreMainFragment to CoinInfoFragment. The other creates an account on the stub server, logs
 * in, opens the news link and walks to the news filters. There it types a date range into the
 * Material date picker under a New York default time zone. The previous default zone is restored
 * in finally, so later tests run in their usual zone even if an assertion fails.
 */
package com.jalveno.app.ui.feature.explore

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import com.google.android.material.datepicker.MaterialDatePicker
import com.jalveno.app.R
import com.jalveno.app.runFor
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.auth.logIn
import com.jalveno.app.ui.feature.auth.settle
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.explore.coininfo.ui.CoinInfoFragment
import com.jalveno.app.ui.feature.explore.main.ui.ExploreMainFragment
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.ui.feature.text
import com.jalveno.app.visibleScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.TimeZone

/** The Explore tab's screens, each doing its job in the running app. */
class ExploreJourneyTest : AppJourney() {

    @Test fun exploreMainOpensACoin() {
        val activity = startApp().get()
        // The app lands on explore main without logging in. The visible screen is the failure
        // message.
        assertTrue("${visibleScreen(activity)}", visibleScreen(activity) is ExploreMainFragment)
        clickOn("Bitcoin")
        runFor(1_000)
        assertTrue("${visibleScreen(activity)}", visibleScreen(activity) is CoinInfoFragment)
    }

    /** West of UTC, the news filters keep the days picked in the date picker (typed in its text mode). */
    @Test fun newsFiltersKeepThePickedDaysWestOfUtc() {
        val zone = TimeZone.getDefault()
        // A zone west of UTC: the date picker works in UTC milliseconds, so a day's UTC midnight
        // is the previous evening in New York. The shown range must still be the typed days.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            server.newAccount("nf@example.com", "Secret123")
            val app = startApp()
            logIn("nf@example.com", "Secret123")
            app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://exchange.example/explore/news")))
            runUntil { settle(); shows(text(R.string.feature_explore_news_filters)) }
            clickOn(text(R.string.feature_explore_news_filters))
            runUntil { settle(); shows(text(R.string.date_range_any)) }
            clickOn(text(R.string.date_range_any))
            runFor(500)
            val picker = app.get().supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
            val root = picker.requireDialog().window!!.decorView
            // The header toggle switches the picker from calendar to text input mode, so the range
            // can be typed.
            root.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick()
            runFor(300)
            // Walks the dialog's view tree one level at a time. Each step replaces a level with
            // the children of its ViewGroups and stops when a level is empty. fields[0] and
            // fields[1] are the first two EditTexts found, used as start and end.
            val fields = generateSequence(listOf(root)) { views -> views.flatMap { (it as? ViewGroup)?.children.orEmpty() }.ifEmpty { null } }
                .flatten().filterIsInstance<EditText>().toList()
            fields[0].setText("03/05/2024")
            fields[1].setText("03/07/2024")
            root.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
            // The expected label has a no-break space before the dash, as the app formats it. A
            // plain space would never match.
            runUntil { settle(); shows("03/05/2024\u00a0— 03/07/2024") }
            assertTrue(shows("03/05/2024\u00a0— 03/07/2024"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
