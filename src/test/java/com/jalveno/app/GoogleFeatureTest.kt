package com.jalveno.app

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.jalveno.app.di.googleModule
import com.jalveno.app.sdk.api.auth.login.entity.SocialNetworkException
import com.jalveno.app.sdk.api.google.GoogleFeature
import com.jalveno.app.sdk.api.google.data.GoogleEvent
import com.jalveno.app.sdk.feature.MarketBackendEnv
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Play services are not here: the tests hand in the result Intent that the sign-in activity would return. */
@RunWith(RobolectricTestRunner::class)
class GoogleFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    private val feature by lazy { env.scope(googleModule()).getInstance(GoogleFeature::class.java) }

    private fun signedIn(email: String) =
        Intent().putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(Account(email, "com.google")))

    @Test
    fun signInStartsFromTheAttachedScreenAndSignsNobodyInWithoutPlayServices(): Unit = runBlocking {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "auth").commitNow() }
        // As the auth screen does: attach when sign-in starts.
        val attached = launch(start = CoroutineStart.UNDISPATCHED) {
            feature.state.first { it == GoogleEvent.LogInStart }
            feature.attach(screen)
        }
        val user = async { runCatching { withTimeout(10_000) { feature.signIn() } } }
        attached.join()
        assertTrue(user.await().exceptionOrNull() is SocialNetworkException)
    }

    @Test
    fun mapsTheSignInResultAndIgnoresOtherRequests(): Unit = runBlocking {
        feature.onActivityResult(9001, Activity.RESULT_OK, signedIn("two@example.com"))
        assertEquals("two@example.com", feature.signIn()!!.email)

        feature.onActivityResult(1, Activity.RESULT_OK, signedIn("other@example.com"))
        feature.onActivityResult(9001, Activity.RESULT_CANCELED, null)
        assertThrows(CancellationException::class.java) { runBlocking { feature.signIn() } }

        feature.onActivityResult(9001, Activity.RESULT_OK, Intent())
        assertThrows(SocialNetworkException::class.java) { runBlocking { feature.signIn() } }
    }
}
