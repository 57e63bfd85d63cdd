package com.jalveno.app.ui.feature.auth

import android.content.Intent
import android.net.Uri
import com.jalveno.app.R
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.referralprogram.joinnow.ui.JoinNowFragment
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.ui.feature.text
import com.jalveno.app.visibleScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import toothpick.Toothpick

/** A sign-up from Settings in the running app (the first start left an anonymous session, so it upgrades it): check-inbox, then the mailed link closes the auth flow
 *  onto the referral programme's join-now modal, which the link chains under the confirmation while the promo runs. */
class SignUpJourneyTest : AppJourney() {

    @Test fun theConfirmationLinkSignsInAndClosesTheAuthFlow() {
        val app = startApp()
        val activity = app.get()
        clickOn(text(R.string.Settings_Title))
        runUntil { shows(text(R.string.Settings_Login)) }
        clickOn(text(R.string.Settings_Login))
        runUntil { shows(text(R.string.sign_up_title)) }
        typeInto(0, "new@example.com")
        clickOn(text(R.string.sign_up_title))
        runUntil { settle(); shows(text(R.string.check_inbox_title)) }
        assertTrue(shows(text(R.string.check_inbox_title)))

        val token = server.auth.lastMail("new@example.com")
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exchangeapp://exchange.example/auth/anon-upgrade/$token?ce=new@example.com")))
        runUntil { shows(text(R.string.confirm_registration_congratulations)) }
        runUntil { visibleScreen(activity) is JoinNowFragment }
        assertTrue("${visibleScreen(activity)}", visibleScreen(activity) is JoinNowFragment)
        val authData = Toothpick.openScope("ENV_SCOPE").getInstance(AuthDataFeature::class.java)
        assertTrue(authData.isLoggedIn() && !authData.isAnonymous())
    }
}
