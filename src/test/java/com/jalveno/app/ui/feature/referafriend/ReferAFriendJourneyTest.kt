package com.jalveno.app.ui.feature.referafriend

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import com.jalveno.app.R
import com.jalveno.app.sdk.feature.call
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.auth.logIn
import com.jalveno.app.ui.feature.auth.settle
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.ui.feature.tapOn
import com.jalveno.app.ui.feature.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Refer a friend in the running app, signed in through its own log-in. */
class ReferAFriendJourneyTest : AppJourney() {

    /**
     * Settings -> Refer a friend -> Share link: the chooser's plain-text share carries the signed-in user's referral, the
     * path and query of get-me's refLink (the app builds the link from the user's id on its own links host).
     */
    @Test fun shareLinkSharesTheUsersReferral() {
        val token = server.newAccount("rf@example.com", "Secret123").getString("accessToken")
        val refLink = server.call("POST", "/v3/settings/get-me", "{}", token).getString("refLink")
        val activity = startApp().get()
        logIn("rf@example.com", "Secret123")
        runUntil { settle(); shows(text(R.string.Settings_ReferAFriend)) }
        clickOn(text(R.string.Settings_ReferAFriend))
        runUntil { settle(); shows(text(R.string.refer_a_friend_button)) }
        // The host has no share sheet: the chooser resolves as a device's does.
        val chooser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "Chooser" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER), chooser)
        tapOn(text(R.string.refer_a_friend_button))
        runUntil { settle(); shadowOf(activity).peekNextStartedActivity() != null }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, started?.action)
        val share = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val shared = share.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        assertTrue(shared, refLink.substringAfterLast('/') in shared)
    }
}
