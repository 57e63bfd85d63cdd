/*
 * Checks how GoogleFeature turns the sign-in activity's result into what signIn gives back. An OK
 * result for request code 9001 gives the account's email. A cancelled result makes signIn throw
 * CancellationException, and an OK result with no account makes it throw SocialNetworkException. A
 * result sent under another request code is expected not to count.
 */
package com.jalveno.app

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.jalveno.app.di.googleModule
import com.jalveno.app.sdk.api.auth.login.entity.SocialNetworkException
import com.jalveno.app.sdk.api.google.GoogleFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Play services are not here: the tests hand in the result Intent that the sign-in activity would return. */
@RunWith(RobolectricTestRunner::class)
class GoogleFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * Lazy, so the scope is built when the test body first uses it, after the rule has set up the
     * env around the test.
     */
    private val feature by lazy { env.scope(googleModule()).getInstance(GoogleFeature::class.java) }

    /**
     * Builds the result Intent with an account under the extra the feature is expected to read.
     */
    private fun signedIn(email: String) =
        Intent().putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(Account(email, "com.google")))

    @Test
    fun mapsTheSignInResultAndIgnoresOtherRequests(): Unit = runBlocking {
        // The result is handed in before signIn is called, and signIn still returns its account.
        feature.onActivityResult(9001, Activity.RESULT_OK, signedIn("two@example.com"))
        assertEquals("two@example.com", feature.signIn()!!.email)

        feature.onActivityResult(1, Activity.RESULT_OK, signedIn("other@example.com"))
        feature.onActivityResult(9001, Activity.RESULT_CANCELED, null)
        // The runBlocking inside assertThrows lets the suspending call's exception reach the
        // assertion.
        assertThrows(CancellationException::class.java) { runBlocking { feature.signIn() } }

        feature.onActivityResult(9001, Activity.RESULT_OK, Intent())
        assertThrows(SocialNetworkException::class.java) { runBlocking { feature.signIn() } }
    }
}
