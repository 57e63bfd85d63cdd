package com.jalveno.app.sdk.feature

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.jalveno.app.base.data.api.di.apiModule
import com.jalveno.app.base.data.network.di.createNetworkModule
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.domain.dispatchers.DefaultDispatchers
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.feature.envscope.di.envCoroutineScopeModule
import com.jalveno.app.feature.reduxscope.di.reduxScopeModule
import com.jalveno.app.feature.session.di.sessionModule
import com.jalveno.app.features.localization.core.AndroidResourceReader
import com.jalveno.app.sdk.api.ab.AbTestsFeature
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appsflyer.AppsFlyerFeature
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.AccountData
import com.jalveno.app.sdk.api.auth.data.entity.AuthData
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.Language
import com.jalveno.app.sdk.api.languages.entity.LanguageInfo
import com.jalveno.app.sdk.api.languages.entity.LanguagesState
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.api.xuserageent.XUserAgentFeature
import com.jalveno.app.sdk.feature.captcha.di.captchaModule
import com.jalveno.app.sdk.feature.config.di.configModule
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** An interface whose calls all answer [answer] (by method name): for features of other groups. */
inline fun <reified T> only(crossinline answer: (String) -> Any? = { null }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        answer(method.name)
    } as T

/** The AppEventsFeature of the test scopes: keeps what was logged. */
class LoggedEvents : AppEventsFeature {
    val logged = mutableListOf<AppEvent>()
    val events = MutableSharedFlow<AppEvent>(extraBufferCapacity = 64)
    override fun observeEvents() = events
    override fun logEvent(event: AppEvent) {
        logged += event
        events.tryEmit(event)
    }
}

/**
 * The stub backend on this machine and an ENV_SCOPE (under APP_SCOPE) joined as DiEnvScope joins it (config,
 * network, api, env coroutine and redux scopes, session, captcha), with the app-level features answered plainly
 * and the app events kept in [events]. [signedIn]: an anonymous account signed up on the backend is the session's.
 */
class MarketBackendEnv(private val signedIn: Boolean = false) : ExternalResource() {

    lateinit var server: BackendServer
    /** The signed-in account's access token (null: nobody signed in). */
    var token: String? = null
    /** The signed-in user's id that AuthDataFeature reports (null: anonymous). */
    @Volatile var userId: String? = null
    val errors = ArrayList<Exception>()
    val events = LoggedEvents()

    override fun before() {
        server = BackendServer.start(0)
        System.setProperty("jalveno.url", server.url)
        if (signedIn) token = server.post("/v3/auth/anon/signup", "{}").getString("accessToken")
    }

    override fun after() {
        // The scope's coroutines stop with it, so none of them runs on into the next test (a test
        // that opened ENV_SCOPE without these bindings has none to stop).
        if (Toothpick.isScopeOpen("ENV_SCOPE")) Toothpick.openScope("ENV_SCOPE").runCatching {
            getInstance(EnvCoroutineScope::class.java).cancel()
            getInstance(ReduxCoroutineScope::class.java).cancel()
        }
        Toothpick.reset()
        System.clearProperty("jalveno.url")
        server.stop()
    }

    /** The scope with [modules] installed first (Toothpick keeps the first binding of a type, so theirs win). */
    fun scope(vararg modules: Module): Scope = Toothpick.openScopes("APP_SCOPE", "ENV_SCOPE").installModules(
        *modules,
        module {
            bind<Context>().toInstance(ApplicationProvider.getApplicationContext())
            bind<Dispatchers>().toInstance(DefaultDispatchers)
            bind<AuthDataFeature>().toInstance(object : AuthDataFeature by only({ if (it.startsWith("is")) token != null else null }) {
                override suspend fun refreshAccount() =
                    token?.let { AuthData.Anonymus(it, "device-1") } ?: AuthData.User(accessToken = "", deviceId = "device-1")
                override fun getUserId() = userId
                override val accountData = MutableStateFlow(AccountData(null, null, null, null, false, null, null, null, false, null))
            })
            bind<DeviceIdFeature>().toInstance(only {
                when (it) {
                    "observeDeviceIdChanges" -> MutableStateFlow(false)
                    "observeDeviceIdState" -> MutableStateFlow(null)
                    else -> "device-1"
                }
            })
            bind<XUserAgentFeature>().toInstance(only { "{}" })
            bind<AppsFlyerFeature>().toInstance(only { "af-1" })
            bind<AppEventsFeature>().toInstance(events)
            bind<CriticalErrorHandler>().toInstance(object : CriticalErrorHandler {
                override fun onCriticalError(e: Exception) { errors += e }
            })
            bind<LanguagesFeature>().toInstance(object : LanguagesFeature {
                val english = LanguageInfo("en", Language.English, "en", "English".toTextResource(), "gb")
                override val state = MutableStateFlow(LanguagesState(listOf(english), english))
                override fun setLanguage(language: Language) = Unit
                override fun isSupported(language: Language) = language == Language.English
            })
            bind<ActivityContextHolder>().toInstance(ActivityContextHolder(Robolectric.buildActivity(Activity::class.java).setup().get()))
            bind<ThemesFeature>().toInstance(only { CurrentTheme.LIGHT })
            bind<ResourceReader>().toClass<AndroidResourceReader>()
            bind<AbTestsFeature>().toInstance(only { MutableStateFlow(DefaultNewValue.Default) })
        },
        configModule(), createNetworkModule(false), apiModule(), envCoroutineScopeModule(), reduxScopeModule("Redux"),
        sessionModule(), captchaModule("Captcha"),
    )

    /** A request straight to the backend as the signed-in account (setting up what a test starts from). */
    fun call(method: String, path: String, body: String? = null): JSONObject = server.call(method, path, body, token)

    /** A float exchange made straight on the backend as the signed-in account; returns its id. */
    fun exchange(from: String = "btc", to: String = "eth", amount: String = "0.01", address: String = "0x" + "ab".repeat(20)): String =
        call("POST", "/v3/c2c/float/create-transaction", """{"from":"$from","to":"$to","amount":"$amount","address":"$address"}""")
            .getString("id")

    /** Runs the main looper until [done] holds (stores hop to the main thread), at most 10 s. */
    fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value) || System.currentTimeMillis() > end) return value
            Thread.sleep(10)
        }
    }
}

/** A request to the backend outside the app, as the account of [token] if given; answers the JSON reply. */
fun BackendServer.call(method: String, path: String, body: String? = null, token: String? = null): JSONObject = OkHttpClient().newCall(
    Request.Builder().url(url + path).apply { token?.let { header("X-Access-Token", it) } }
        .method(method, body?.toRequestBody("application/json".toMediaType())).build()
).execute().use { JSONObject(it.body!!.string()) }

fun BackendServer.post(path: String, body: String, token: String? = null): JSONObject = call("POST", path, body, token)

/** An e-mail account with [password], made through the backend's sign-up and password-reset mails. */
fun BackendServer.newAccount(email: String, password: String): JSONObject {
    post("/v3/auth/signup", """{"email":"$email"}""")
    post("/v3/auth/signup/confirm", """{"email":"$email","code":"${auth.lastMail(email)}"}""")
    post("/v3/auth/password-reset", """{"email":"$email"}""")
    return post("/v3/auth/password-reset/confirm", """{"code":"${auth.lastMail(email)}","newPassword":"$password"}""")
}

/** The first value of the flow that matches, waiting up to five seconds. */
fun <T> Flow<T>.await(match: (T) -> Boolean): T = runBlocking { withTimeout(5_000) { first(match) } }

/** Starts waiting for the next value of [flow] now, before the call that makes it. */
fun <T> CoroutineScope.next(flow: Flow<T>): Deferred<T> =
    async(start = CoroutineStart.UNDISPATCHED) { withTimeout(10_000) { flow.first() } }
