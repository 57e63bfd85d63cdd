package com.jalveno.app.ui.feature.feedback.form

import android.content.Intent
import android.net.Uri
import com.jalveno.app.R
import com.jalveno.app.features.exchange.press
import com.jalveno.app.layout
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.auth.typeInto
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.ui.feature.tapOn
import com.jalveno.app.ui.feature.text
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The feedback form from the negative-feedback link. */
class FeedbackFormJourneyTest : AppJourney() {

    /** The link opens the form at two stars with its tags; a tag and a comment sent close it (the link put it in the tabs' place). */
    @Test fun theNegativeFeedbackLinkOpensTheFormAtTwoStars() {
        val app = startApp()
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exchangeapp://exchange.example/negative-feedback")))
        runUntil { layout(); shows(text(R.string.feedback_form_submit)) }
        assertTrue(shows(text(R.string.o)))
        press(text(R.string.h))
        typeInto(0, "No limits shown")
        press(text(R.string.feedback_form_submit))
        runUntil { app.get().isFinishing }
        assertTrue(app.get().isFinishing)
    }

    /** Send stays off until a tag and a comment are given: a tap on it leaves the form open. */
    @Test fun sendIsOffUntilATagAndACommentAreGiven() {
        val app = startApp()
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exchangeapp://exchange.example/negative-feedback")))
        runUntil { layout(); shows(text(R.string.feedback_form_submit)) }
        tapOn(text(R.string.feedback_form_submit))
        layout()
        assertFalse(app.get().isFinishing)
        assertTrue(shows(text(R.string.feedback_form_submit)))
    }
}
