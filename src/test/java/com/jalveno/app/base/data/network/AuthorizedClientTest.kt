/*
 * Builds the authorized OkHttp client through ClientFactoryImpl inside a Toothpick scope of stub
 * features, then sends its requests to a MockWebServer. One test checks that request bodies gain
 * the account's fields, except under the auth path. Another checks that error envelopes and HTTP
 * error statuses become the app's exceptions, while other bodies pass through as sent. A third
 * checks that an authorization error code throws UnauthorizedException and emits
 * SessionEvent.Unauthorized.
 */
package com.jalveno.app.base.data.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.base.data.network.errors.ApiErrorExceptionOld
import com.jalveno.app.base.data.network.errors.HttpErrorException
import com.jalveno.app.base.data.network.errors.UnauthorizedException
import com.jalveno.app.base.domain.dispatchers.DefaultDispatchers
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.feature.envscope.di.envCoroutineScopeModule
import com.jalveno.app.feature.session.di.sessionModule
import com.jalveno.app.sdk.api.appsflyer.AppsFlyerFeature
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.AuthData
import com.jalveno.app.sdk.api.config.Config
import com.jalveno.app.sdk.api.config.ConfigFeature
import com.jalveno.app.sdk.api.config.Env
import com.jalveno.app.sdk.api.config.TargetStore
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import com.jalveno.app.sdk.api.xuserageent.XUserAgentFeature
import com.jalveno.app.sdk.feature.only
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The authorized client's rules, as ClientFactoryImpl chains them, against a local server. */
@RunWith(RobolectricTestRunner::class)
class AuthorizedClientTest {

    /**
     * Each request takes the next enqueued response, and takeRequest returns the recorded requests
     * in the order they were sent.
     */
    private val server = MockWebServer()
    /**
     * Its token and device id are the values the first test expects in the headers and in the
     * body.
     */
    private val account = AuthData.User(accessToken = "token-1", deviceId = "device-1")

    /**
     * The scope is keyed by the test instance, and tearDown resets Toothpick so no scope carries
     * over to the next test.
     */
    private val scope = Toothpick.openScope(this).installModules(
        envCoroutineScopeModule(),
        sessionModule(),
        module {
            bind<Context>().toInstance(ApplicationProvider.getApplicationContext())
            bind<Dispatchers>().toInstance(DefaultDispatchers)
            // refreshAccount returns the account above, and that account is where the token in the
            // requests comes from.
            bind<AuthDataFeature>().toInstance(object : AuthDataFeature by only({ true }) {
                override suspend fun refreshAccount() = account
            })
            bind<DeviceIdFeature>().toInstance(only { "device-1" })
            bind<XUserAgentFeature>().toInstance(only { "{}" })
            bind<AppsFlyerFeature>().toInstance(only { "af-1" })
            // The URLs in this config are empty because every request is sent to a full server
            // URL.
            bind<ConfigFeature>().toInstance(object : ConfigFeature by only({ null }) {
                override val config = Config(
                    env = Env.dev, baseUrl = "", publicApiBaseUrl = "", url = "", swapUrl = "",
                    authorization = null, devKey = "", captchaKey = "", cdpApiKey = "", siteId = "",
                    targetStore = TargetStore.GooglePlay,
                )
            })
        },
    )
    /**
     * Built once per test instance, from this instance's own scope.
     */
    private val client: OkHttpClient =
        scope.getInstance(ClientFactoryImpl::class.java).getAuthorizedClient()

    @After
    fun tearDown() {
        server.shutdown()
        Toothpick.reset()
    }

    /**
     * Runs the call synchronously, so any exception the client raises comes out of execute and
     * assertThrows can wrap post directly.
     */
    private fun post(path: String, body: String) = client.newCall(
        Request.Builder().url(server.url(path)).post(body.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { it.body!!.string() }

    @Test
    fun postBodiesCarryTheAccountExceptUnderAuth() {
        // One response is enqueued for each of the two requests below, in order.
        server.enqueue(MockResponse().setBody("""{"ok":true}"""))
        server.enqueue(MockResponse().setBody("""{"ok":true}"""))
        post("/api/getTransactions", """{"limit":5}""")
        // This request's path is under /v3/auth/, so its body must reach the server unchanged.
        post("/v3/auth/login", """{"email":"a@b.c"}""")

        val injected = server.takeRequest()
        assertEquals("token-1", injected.getHeader("X-Access-Token"))
        assertEquals("device-1", injected.getHeader("X-Device-Id"))
        // The body sent was {"limit":5}. The server receives limit unchanged, plus deviceId and
        // accessToken taken from the account.
        val body = JSONObject(injected.body.readUtf8())
        assertEquals(5, body.getInt("limit"))
        assertEquals("device-1", body.getString("deviceId"))
        assertEquals("token-1", body.getString("accessToken"))
        // The auth request's body arrives byte for byte as sent.
        assertEquals("""{"email":"a@b.c"}""", server.takeRequest().body.readUtf8())
    }

    @Test
    fun errorEnvelopesAndStatusesBecomeTheAppsExceptions() {
        // ok is false here, so the client throws. The extra object is expected back as the JSON
        // array text [{"f":1}].
        server.enqueue(MockResponse().setBody("""{"ok":false,"error":{"code":101,"description":"bad","extra":{"f":1}}}"""))
        // A 500 status becomes HttpErrorException, which carries the status code and the raw body.
        server.enqueue(MockResponse().setResponseCode(500).setBody("down"))
        // This body has no ok field, so post returns it as is.
        server.enqueue(MockResponse().setBody("""{"data":1}"""))

        val apiError = assertThrows(ApiErrorExceptionOld::class.java) { post("/api/x", "{}") }
        assertEquals(101, apiError.error?.code)
        assertEquals("""[{"f":1}]""", apiError.error?.extra)
        // The message is built from the code and the description: 101 and "bad" give "Api error
        // (code:101): bad".
        assertEquals("Api error (code:101): bad", apiError.message)
        val httpError = assertThrows(HttpErrorException::class.java) { post("/api/x", "{}") }
        assertEquals(500 to "down", httpError.httpCode to httpError.body)
        assertEquals("""{"data":1}""", post("/api/x", "{}"))
    }

    @Test
    fun authorizationErrorBecomes401AndEndsTheSession() = runBlocking {
        val session = scope.getInstance(SessionFeature::class.java)
        // UNDISPATCHED runs the collector until it suspends in first(), so it is subscribed before
        // the request is sent. withTimeout makes the test fail, instead of hanging, if no event
        // comes within 5 seconds.
        val event = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { session.state.first() } }
        // Error code 3 in the envelope is the case expected to become a 401.
        server.enqueue(MockResponse().setBody("""{"ok":false,"error":{"code":3,"description":"authorization error"}}"""))

        assertThrows(UnauthorizedException::class.java) { post("/api/x", "{}") }
        assertEquals(SessionEvent.Unauthorized, event.await())
    }
}
