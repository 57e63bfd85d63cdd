package com.jalveno.app.features.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.compose.ui.semantics.SemanticsActions
import com.google.android.material.textfield.TextInputLayout
import com.jalveno.app.R
import com.jalveno.app.runFor
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.editTexts
import com.jalveno.app.ui.feature.layout
import com.jalveno.app.ui.feature.nodes
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.signUp
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.ui.feature.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Settings' jobs in the running app, signed in through the app's own sign-up. */
class SettingsJourneyTest : AppJourney() {

    @Test fun myAddressesSavesAnAddressAndRefusesAnInvalidOne() {
        val app = startApp()
        signUp(app, "ann@example.com")
        clickOn(text(R.string.Settings_MyAddresses))
        runUntil { shows(text(R.string.Addresses_Tab_Saved)) }
        // "+" is the last button of the title's bar.
        nodes().filter { SemanticsActions.OnClick in it.config && it.boundsInWindow.top < 60 }
            .maxBy { it.boundsInWindow.left }.config[SemanticsActions.OnClick].action!!()
        runUntil { shows(text(R.string.Addresses_Creation_Title)) }
        val (label, address) = editTexts()
        label.setText("Main wallet")
        address.setText("bc1qnotvalid")
        layout()
        clickOn(text(R.string.Addresses_Creation_Save))
        val addressLayout = generateSequence(address.parent) { it.parent }.filterIsInstance<TextInputLayout>().first()
        runUntil { addressLayout.error != null }
        assertEquals(text(R.string.Addresses_ValidationError_InvalidAddress), addressLayout.error?.toString())

        address.setText("bc1q" + "a".repeat(38))
        layout()
        clickOn(text(R.string.Addresses_Creation_Save))
        runUntil { !shows(text(R.string.Addresses_Creation_Title)) }
        layout()
        clickOn(text(R.string.Addresses_Tab_Saved))
        runUntil { layout(); shows("Main wallet") }
        assertTrue(shows("Main wallet"))
    }

    @Test fun referAFriendSharesTheLinkOfTheSignedInUser() {
        val app = startApp()
        signUp(app, "bob@example.com")
        clickOn(text(R.string.Settings_ReferAFriend))
        runUntil { shows(text(R.string.refer_a_friend_button)) }
        // The host has no share sheet: let the chooser resolve as a device's does.
        val chooser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "Chooser" } }
        shadowOf(app.get().packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER), chooser)
        layout()
        clickOn(text(R.string.refer_a_friend_button))
        runFor(500)
        val shared = shadowOf(app.get()).nextStartedActivity?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        val link = shared?.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        println("Shared: $link")
        val userId = server.auth.byEmail("bob@example.com")!!.id
        assertTrue(link, "referral_promo?referredBy=$userId&deep_link_sub1=$userId" in link)
    }
}
