package com.jalveno.app.features.exchange

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.widget.NestedScrollView
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.App
import com.jalveno.app.R
import com.jalveno.app.features.processing.ui.finished.FinishedFragment
import com.jalveno.app.layout
import com.jalveno.app.runFor
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.auth.typeInto
import com.jalveno.app.ui.feature.nodes
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.text
import com.jalveno.app.ui.feature.texts
import com.jalveno.app.visibleScreen
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The rating of a finished exchange, from its screen to the stand-in. */
class FeedbackRateJourneyTest : AppJourney() {

    /** The host leaves this manifest's process name null, and WorkManager runs work only in the default process. */
    @Before fun nameTheProcess() {
        ApplicationProvider.getApplicationContext<App>().run { applicationInfo.processName = packageName }
    }

    /** BTC -> SOL, finished: four stars on its screen open the form; a tag and a comment reach the stand-in. */
    @Test fun aFinishedExchangesRatingReachesTheBackend() {
        val activity = openCalculator().get()
        exchangeBtcToSol(activity, "B".repeat(44))
        server.exchange.stepMillis = 1_000
        server.advance(5_000)
        runUntil { visibleScreen(activity) is FinishedFragment }
        val title = text(R.string.feedback_rate_title)
        runUntil { layout(); shows(title) }
        // Scrolled down to the rating, as a user swipes.
        val top = nodes().last { title in it.texts() }.boundsInRoot
        (activity.findViewById<View>(R.id.detailsComposeView).parent as NestedScrollView).scrollTo(0, top.top.toInt())
        runFor(500)
        layout()
        val stars = nodes().filter { SemanticsActions.OnClick in it.config && it.texts().isEmpty() }
            .filter { it.boundsInRoot.top >= top.bottom && it.boundsInRoot.top < top.bottom + 100 }.sortedBy { it.boundsInRoot.left }
        stars[3].config[SemanticsActions.OnClick].action!!.invoke()
        val send = text(R.string.feedback_form_submit)
        runUntil { layout(); shows(send) }
        press(text(R.string.i))
        typeInto(0, "Slow payout")
        press(send)
        val id = server.exchange.transactions.single().id
        runUntil { id in server.exchange.feedback }
        val sent = server.exchange.feedback.getValue(id)
        assertEquals(4, sent.rate)
        assertEquals(listOf("Rates"), sent.tags)
        assertEquals("Slow payout", sent.comment)
    }
}
