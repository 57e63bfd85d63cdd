/*
 * Exercises PromosFeature, built with the remote config and promos modules on MarketBackendEnv,
 * against the backend's auth and promo endpoints. Config keys are written straight into Firebase
 * Remote Config's shared preferences before each feature is built, and Firebase is reset around
 * each build so that the new values are read. Accounts are made by posting to the signup endpoints
 * with OkHttp, and the resulting session token is handed to env for the feature's requests.
 * Suspending calls run on the IO dispatcher, and their results are read only after env.await
 * reports them complete.
 */
package com.jalveno.app.sdk.feature.promos

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.promos.PromosFeature
import com.jalveno.app.sdk.api.promos.entity.PromoParticipationState
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoRecipientStatus
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoState
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoEvent
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoJoiningState
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoState
import com.jalveno.app.sdk.api.promos.entity.joiningState
import com.jalveno.app.sdk.api.promos.entity.participationState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.next
import com.jalveno.app.sdk.feature.promos.di.promosFeatureModule
import com.jalveno.app.sdk.feature.remoteconfig.di.createRemoteConfigModule
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PromosFeatureTest {

    @get:Rule val env = MarketBackendEnv()
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Firebase Remote Config's preferences file; the tests set config keys by writing into it.
     */
    private val remoteConfig = context.getSharedPreferences(FirebaseRemoteConfig.PREFS_NAME, Context.MODE_PRIVATE)

    private fun feature(vararg config: Pair<String, String>): PromosFeature {
        // Uses commit rather than apply, so the values are written before Firebase is initialised
        // on the next lines.
        remoteConfig.edit().apply { config.forEach { (key, value) -> putString(key, value) } }.commit()
        FirebaseApp.clearInstancesForTest() // an app left by an earlier test would read its own context's config
        FirebaseApp.initializeApp(context)
        return env.scope(createRemoteConfigModule("RemoteConfig"), promosFeatureModule("Promos"))
            .getInstance(PromosFeature::class.java)
    }

    /**
     * Posts JSON to the backend and parses the reply as JSON. The access token header is added
     * only when a token is given, and a reply without a body makes the test fail at once.
     */
    private fun post(path: String, body: String, token: String? = null): JSONObject {
        val request = Request.Builder().url(env.server.url + path).post(body.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("X-Access-Token", it) }
        return OkHttpClient().newCall(request.build()).execute().use { JSONObject(it.body!!.string()) }
    }

    /** Signs [email] up on the backend (referred by [referredBy]) and signs the app in as that account; returns its session. */
    private fun signUp(email: String, referredBy: String? = null): JSONObject {
        post("/v3/auth/signup", JSONObject().put("email", email).put("referredBy", referredBy).toString())
        // The confirmation code is the one the backend last mailed to this address.
        val session = post("/v3/auth/signup/confirm", JSONObject().put("email", email).put("code", env.server.auth.lastMail(email)).toString())
        env.token = session.getString("accessToken")
        return session
    }

    /** Runs [block] off the main thread (remote config answers on it) while the main looper runs. */
    private fun <T> call(block: suspend () -> T): T {
        // The coroutine starts on IO straight away, so block can wait on work that needs the main
        // thread.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        // The assertion fails with "still running" if env.await gives back false. The runBlocking
        // below then only reads a result that is already finished.
        assertTrue("still running", env.await({ result.isCompleted }, { it }))
        return runBlocking { result.await() }
    }

    /**
     * Waits until the referral state is Data and returns its payload.
     */
    private fun PromosFeature.referralData() =
        (env.await({ referralPromoState.value }, { it is ReferralPromoState.Data }) as ReferralPromoState.Data).data

    /**
     * Waits until done accepts the current value of the navigation events, and returns that
     * SafepalPromoState.
     */
    private fun PromosFeature.safepal(done: (SafepalPromoState) -> Boolean) = env.await({ getNavigationEvents().value }, done)

    @After
    fun tearDown() {
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun safepalDrawIsJoinedOnTheBackend() {
        signUp("joiner@example.com")
        val feature = feature("promo_safepal_v3_enabled" to "true")
        feature.onBackPressed()

        // A registered account starts as NonParticipant, and the error events value must become
        // true before the join is started.
        feature.safepal { it.participationState == PromoParticipationState.NonParticipant }
        assertTrue(env.await({ feature.getErrorEvents().value }, { it }))
        // UNDISPATCHED starts collecting join events on this thread at once, so the event emitted
        // by the join call below can't be missed.
        val joined = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) { feature.getJoinEvents().first() }
        feature.joinSafepalPromo(shouldNavigateToEntryConfirmed = false)

        // call keeps the main looper running until the join event arrives.
        assertEquals(SafepalPromoEvent.Join.Success(shouldNavigateToEntryConfirmed = false), call { joined.await() })
        val state = feature.safepal { it.joiningState == SafepalPromoJoiningState.Success }
        assertEquals(PromoParticipationState.Participant, state.participationState)
        assertEquals(SafepalPromoJoiningState.Success, state.joiningState)
        // The backend is asked directly for this campaign's participant record, using the
        // account's token, to confirm that the join reached the server.
        val status = OkHttpClient().newCall(Request.Builder().url(env.server.url + "/v3/promo/participant?campaign=safepal-2026-07")
            .header("X-Access-Token", env.token!!).build()).execute().use { JSONObject(it.body!!.string()) }
        assertEquals("in", status.getJSONObject("participant").getString("status"))
    }

    @Test
    fun joiningWithoutRegistrationFailsAndLeavesTheUserOut() {
        // Only an anonymous session token is set here, with no confirmed signup.
        env.token = post("/v3/auth/anon/signup", "{}").getString("accessToken")
        val feature = feature("promo_safepal_v3_enabled" to "true")
        feature.onBackPressed()
        feature.safepal { it is SafepalPromoState.Data }

        val joined = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) { feature.getJoinEvents().first() }
        feature.joinSafepalPromo()

        assertEquals(SafepalPromoEvent.Join.Error, call { joined.await() })
        val state = feature.safepal { it.joiningState is SafepalPromoJoiningState.Error }
        assertEquals(PromoParticipationState.NonParticipant, state.participationState)
    }

    @Test
    fun referralPromoShowsTheCampaignCountsOfTheBackend() {
        val sender = signUp("sender@example.com")
        // The friend signs up referred by the sender's user id and becomes the signed-in account.
        signUp("friend@example.com", referredBy = sender.getString("userId"))
        val feature = feature()

        // loadPromoData gives true for the referred friend and false once the token is switched to
        // the sender. The friend sees 0 of 1 finished transactions, and the sender sees 1
        // registered recipient.
        assertTrue(call { feature.loadPromoData() })
        val recipient = feature.referralData().userPromoData.recipient!!
        assertEquals(ReferralPromoRecipientStatus.Processing, recipient.status)
        assertEquals(0 to 1, recipient.finishedTransactionCount to recipient.requiredTransactionCount)

        env.token = sender.getString("accessToken")
        assertFalse(call { feature.loadPromoData() })
        assertEquals(1, feature.referralData().userPromoData.sender!!.registeredRecipientCount)
    }

    @Test
    fun referralPromoEndsAtItsRemoteEndTime() {
        signUp("user@example.com")
        val feature = feature()
        // The end time is two seconds ahead and is written after the feature is built, which
        // leaves time to catch the Data state before the promo ends.
        val endMs = System.currentTimeMillis() + 2_000
        remoteConfig.edit().putString("referral_promo_end_ms", endMs.toString()).commit()
        // The store ends the promo at endMs (at once if the load lands later), so the data is caught as it is set.
        val data = CoroutineScope(Dispatchers.Unconfined).next(feature.referralPromoState.filter { it is ReferralPromoState.Data })
        feature.onBackPressed()

        // The deferred from next completes with the first Data state, which must carry endMs as an
        // ISO instant. The state must then fall back to None, no earlier than endMs.
        val loaded = env.await({ data }) { it.isCompleted }.getCompleted() as ReferralPromoState.Data
        assertEquals(Instant.ofEpochMilli(endMs).toString(), loaded.data.campaignEndAt)
        assertEquals(ReferralPromoState.None, env.await({ feature.referralPromoState.value }, { it == ReferralPromoState.None }))
        assertTrue(System.currentTimeMillis() >= endMs)
    }

    @Test
    fun inactiveReferralPromoIsClearedAndNotLoaded() {
        signUp("user@example.com")
        val feature = feature()
        feature.onBackPressed()
        feature.referralData()

        // Turning the flag off and refreshing remote config through the environment scope must
        // clear the loaded referral data. A later load then gives false and leaves the state None.
        remoteConfig.edit().putString("referral_promo_is_active", "false").commit()
        call { Toothpick.openScope("ENV_SCOPE").getInstance(RemoteConfigFeature::class.java).refresh() }

        assertEquals(ReferralPromoState.None, env.await({ feature.referralPromoState.value }, { it == ReferralPromoState.None }))
        assertFalse(call { feature.loadPromoData() })
        assertEquals(ReferralPromoState.None, feature.referralPromoState.value)
    }
}
