package com.jalveno.app.sdk.feature

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.jalveno.app.base.data.api.di.apiModule
import com.jalveno.app.base.data.network.di.createNetworkModule
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.domain.dispatchers.DefaultDispatchers
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.feature.envscope.di.envCoroutineScopeModule
import com.jalveno.app.feature.session.di.sessionModule
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appsflyer.AppsFlyerFeature
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.AuthData
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.xuserageent.XUserAgentFeature
import com.jalveno.app.sdk.feature.config.di.configModule
import java.lang.reflect.Proxy
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * The stub backend on this machine and an ENV_SCOPE-like scope joined as DiEnvScope joins it (config,
 * network, api, env coroutine scope, session), with the app-level features the network needs answered plainly.
 */
class MarketBackendEnv : ExternalResource() {

    lateinit var server: BackendServer
    /** The signed-in user's id that AuthDataFeature reports (null: anonymous). */
    @Volatile var userId: String? = null
    /** The access token that AuthDataFeature hands the network (set by [signIn]). */
    @Volatile var accessToken = ""
    val errors = ArrayList<Exception>()

    private inline fun <reified T> only(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    override fun before() {
        server = BackendServer.start(0)
        System.setProperty("jalveno.url", server.url)
    }

    override fun after() {
        Toothpick.reset()
        System.clearProperty("jalveno.url")
        server.stop()
    }

    fun scope(vararg modules: Module): Scope = Toothpick.openScope("ENV_SCOPE").installModules(
        module {
            bind<Context>().toInstance(ApplicationProvider.getApplicationContext())
            bind<Dispatchers>().toInstance(DefaultDispatchers)
            bind<AuthDataFeature>().toInstance(object : AuthDataFeature by only({ if (it.startsWith("is")) false else null }) {
                override suspend fun refreshAccount() = AuthData.User(accessToken = accessToken, deviceId = "device-1")
                override fun getUserId() = userId
            })
            bind<DeviceIdFeature>().toInstance(only { "device-1" })
            bind<XUserAgentFeature>().toInstance(only { "{}" })
            bind<AppsFlyerFeature>().toInstance(only { "af-1" })
            bind<AppEventsFeature>().toInstance(only { null })
            bind<CriticalErrorHandler>().toInstance(object : CriticalErrorHandler {
                override fun onCriticalError(e: Exception) { errors += e }
            })
        },
        configModule(), createNetworkModule(false), apiModule(), envCoroutineScopeModule(), sessionModule(), *modules,
    )

    /** POSTs [body] to the backend outside the app (to set up accounts); answers the JSON reply. */
    fun post(path: String, body: String): JSONObject = OkHttpClient().newCall(
        Request.Builder().url(server.url + path).post(body.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { JSONObject(it.body!!.string()) }

    /** Makes an e-mail account with [password] through the backend's sign-up and reset mails and signs in as it. */
    fun signIn(email: String, password: String) {
        post("/v3/auth/signup", """{"email":"$email"}""")
        post("/v3/auth/signup/confirm", """{"email":"$email","code":"${server.auth.lastMail(email)}"}""")
        post("/v3/auth/password-reset", """{"email":"$email"}""")
        val session = post("/v3/auth/password-reset/confirm", """{"code":"${server.auth.lastMail(email)}","newPassword":"$password"}""")
        accessToken = session.getString("accessToken")
        userId = session.getLong("userId").toString()
    }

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
