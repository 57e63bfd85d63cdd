/*
 * Tests the sell widget feature against the stub market backend held by the MarketBackendEnv rule.
 * DI scopes are built from the region and widget modules, and the widget is shown in a Robolectric
 * dialog. The page side of the JavaScript bridge is played by calling the WebView's registered
 * interface directly and reading back the script the app evaluates. openWidget must run before
 * post, because it sets the webView field that post reads. The tests cover the loaded URL with its
 * logged shown event, the region gate, the bridge's resolve and reject replies, and the URL
 * builder's escaping of an already escaped redirect URL.
 */
package com.jalveno.app.ui.feature.drarera

import android.content.pm.PackageInfo
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.getregion.di.getRegionModule
import com.jalveno.app.ui.api.drarera.UiDrareRaFeature
import com.jalveno.app.ui.feature.drarera.di.drareRaFeatureModule
import drarera.message.ApiEnvironment
import drarera.message.ChildConfig
import drarera.message.DrareRaSdkEnvironment
import drarera.message.DrareRaSdkSellConfig
import drarera.message.DrareRaSellQueryParams
import drarera.message.DrareRaUrlBuilder
import drarera.message.MessageChannel
import drarera.message.Platform
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class DrareRaWidgetTest {
    /**
     * The rule supplies the stub backend, the event log read through env.events, the scope builder
     * and await. JUnit builds a new test instance for each test, so each test gets its own rule.
     */
    @get:Rule
    val env = MarketBackendEnv()

    /**
     * Set by openWidget and read by post. Because it is lateinit, calling post before openWidget
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var webView: WebView

    /** The sell widget as the app opens it: prepared in the activity's onCreate, shown from a Sell button. */
    private fun openWidget(): UiDrareRaFeature {
        ShadowWebView.setCurrentWebViewPackage(PackageInfo())
        // GB is set on the stub market before the scope is built.
        // sellIsOfferedOnlyWhereTheRegionAllowsIt skips this step and so keeps the backend's DE.
        env.server.market.country = "GB"
        // The activity is only created here and bound as the ActivityContextHolder. It is started
        // and resumed only after the feature has been built.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val feature = env.scope(
            module { bind<ActivityContextHolder>().toInstance(ActivityContextHolder(activity.get())) },
            getRegionModule("GetRegion"), drareRaFeatureModule("DrareRa"),
        ).getInstance(UiDrareRaFeature::class.java)
        feature.close()
        activity.start().resume()
        // The widget is not shown until paymentFlow is true. env.await returns the value that met
        // the predicate.
        env.await({ feature.paymentFlow.value }) { it }
        // Shows the widget for btc, which opens the dialog that is read on the next line.
        feature.show("btc")
        // The dialog holds the widget's page (WebViewController sets the WebView as its content).
        webView = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        return feature
    }

    /** What the page posts through the app's JavaScript bridge; answers what the app posts back into the page. */
    private fun post(action: String, correlationId: String, payload: String? = null): JSONObject {
        // Builds a request in the bridge's message shape. The optional payload is spliced in as
        // raw JSON text, so callers must pass valid JSON. For example, post("__handshake", "h-1",
        // p) yields
        // {"action":"__handshake",...,"correlationId":"h-1",...,"version":1.0,"payload":p}.
        val message = """{"action":"$action","type":"request","appName":"ramps","correlationId":"$correlationId",""" +
            """"drareraSdk":true,"version":1.0${payload?.let { ""","payload":$it""" } ?: ""}}"""
        (shadowOf(webView).getJavascriptInterface("AndroidPostMessageClient") as MessageChannel).postMessage(message)
        // Idling the main looper lets the app handle the message and evaluate its reply into the
        // page before lastEvaluatedJavascript is read.
        ShadowLooper.idleMainLooper()
        val script = shadowOf(webView).lastEvaluatedJavascript
        // The reply arrives as window.postMessage(<JS string literal>, '*'). The literal is cut
        // out and first read by JSONTokener as a quoted string, which undoes its escaping. The
        // resulting text is then parsed as the JSON object.
        val literal = script.substringAfter("window.postMessage(").substringBeforeLast(", '*');")
        return JSONObject(JSONTokener(literal).nextValue() as String)
    }

    @Test
    fun sellWidgetOpensOnItsUrlAndAnswersThePage() {
        openWidget()
        // single() demands exactly one shown event. Its transactionId must appear as
        // externalTransactionId in the expected URL.
        val shown = env.events.logged.filterIsInstance<AppEvent.OnSell.OnDrareRaShown>().single()

        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The expected URL is compared as whole text, so a change in parameter order or encoding
        // from the URL builder fails this test.
        assertEquals(
            "https://sell.drarera.com?apiKey=YOUR_DRARERA_API_KEY&language=en&externalTransactionId=${shown.transactionId}&" +
                "mpSdk=%7B%22environment%22%3A%22production%22%2C%22flow%22%3A%22sell%22%2C%22version%22%3A%221.0%22%2C" +
                "%22platform%22%3A%22Android%22%7D",
            shadowOf(webView).lastLoadedUrl,
        )
        // The handshake offers versions 1.0 and 2.0. It is resolved under the same correlationId,
        // and the payload settles on 1.0 for both version and appVersion.
        val reply = post("__handshake", "h-1", """{"supportedVersions":[1.0,2.0],"supportedAppVersions":[1.0]}""")
        assertEquals(listOf("resolve", "h-1", "ramps", true), listOf(reply["type"], reply["correlationId"], reply["appName"], reply["drareraSdk"]))
        assertEquals(listOf(1.0, 1.0), reply.getJSONObject("payload").let { listOf(it.getDouble("version"), it.getDouble("appVersion")) })
    }

    @Test
    fun sellIsOfferedOnlyWhereTheRegionAllowsIt() {
        ShadowWebView.setCurrentWebViewPackage(PackageInfo())
        // No openWidget here. The market keeps its default country, no activity is built and no
        // widget is shown.
        val feature = env.scope(getRegionModule("GetRegion"), drareRaFeatureModule("DrareRa")).getInstance(UiDrareRaFeature::class.java)

        // The backend places this machine in DE, where the sell partner takes nobody.
        assertFalse(env.await({ feature.paymentFlow.value }) { !it })
    }

    @Test
    fun bridgeResolvesRequestsItHandlesAndRejectsTheRest() {
        openWidget()

        // Each post reads the most recently evaluated script, so every request is checked against
        // its own reply in turn.
        val auth = post("onAuthToken", "a-1", """{"token":"t-1","csrfToken":"c-1"}""")
        assertEquals("resolve" to "a-1", auth["type"] to auth["correlationId"])

        val deposit = post(
            "onInitiateDeposit", "d-1",
            """{"transactionId":"tx-1","cryptoCurrency":{"id":"1","name":"Bitcoin","code":"btc"},""" +
                """"fiatCurrency":{"id":"2","name":"Euro","code":"eur"},"cryptoCurrencyAmount":"0.01",""" +
                """"cryptoCurrencyAmountSmallestDenomination":"1000000","depositWalletAddress":"bc1qdeposit"}""",
        )
        assertEquals("resolve" to "d-1", deposit["type"] to deposit["correlationId"])
        // Unlike the auth reply, which is checked only for type and correlationId, the deposit
        // reply carries a payload with a depositId.
        assertEquals("someDepositId", deposit.getJSONObject("payload").getString("depositId"))

        // The app registers no handler for completed transactions: the page is told so rather than left waiting.
        val completed = post(
            "onTransactionCompleted", "c-1",
            """{"id":"tx-1","createdAt":"2026-01-01","baseCurrency":{"id":"2","name":"Euro","code":"eur"},""" +
                """"quoteCurrency":{"id":"1","name":"Bitcoin","code":"btc"},"feeAmount":1,"extraFeeAmount":0,""" +
                """"networkFeeAmount":0,"areFeesIncluded":true,"walletAddress":"bc1q","walletAddressTag":null,"status":"COMPLETED"}""",
        )
        assertEquals("reject" to "c-1", completed["type"] to completed["correlationId"])
        assertEquals("NoHandlerForAction", completed.getJSONObject("payload").getString("code"))

        // Offering only 2.0 gets a reject with ProtocolVersionNotSupported. The h-1 handshake in
        // the first test, which offered 1.0, was resolved.
        val handshake = post("__handshake", "h-2", """{"supportedVersions":[2.0],"supportedAppVersions":[1.0]}""")
        assertEquals(listOf("reject", "h-2", "ProtocolVersionNotSupported"), listOf(handshake["type"], handshake["correlationId"], handshake.getJSONObject("payload")["code"]))
    }

    @Test
    fun escapedRedirectUrlKeepsItsPercentSigns() {
        // The redirect URL already contains %2F. Encoding it as a whole must turn % into %25, so
        // a%2Fb becomes a%252Fb, while ':', '/', '?' and '=' become %3A, %2F, %3F and %3D.
        val params = DrareRaSellQueryParams("k").apply { redirectURL = "https://shop.example/done?to=a%2Fb" }
        // buildUrl is called directly, with no scope or activity. The & on both sides of the
        // expected text shows that redirectURL is neither the first nor the last parameter.
        val url = DrareRaUrlBuilder.buildUrl(
            DrareRaSdkSellConfig(false, ApiEnvironment.Production, params, null), false,
            DrareRaSdkEnvironment(1.0f, ChildConfig(), ApiEnvironment.Production, Platform.Android),
        )
        assertTrue(url, url.contains("&redirectURL=https%3A%2F%2Fshop.example%2Fdone%3Fto%3Da%252Fb&"))
    }
}
