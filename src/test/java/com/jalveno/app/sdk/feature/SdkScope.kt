package com.jalveno.app.sdk.feature

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.jalveno.app.base.data.api.di.apiModule
import com.jalveno.app.base.data.network.di.createNetworkModule
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.domain.dispatchers.DefaultDispatchers
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.features.localization.core.AndroidResourceReader
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.feature.envscope.di.envCoroutineScopeModule
import com.jalveno.app.feature.session.di.sessionModule
import com.jalveno.app.sdk.api.ab.AbTestsFeature
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appsflyer.AppsFlyerFeature
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.api.xuserageent.XUserAgentFeature
import com.jalveno.app.sdk.feature.auth.data.di.authDataModule
import com.jalveno.app.sdk.feature.captcha.di.captchaModule
import com.jalveno.app.sdk.feature.config.di.configModule
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Robolectric
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** An interface whose calls all answer [answer] (by method name); for features of other groups. */
inline fun <reified T> only(crossinline answer: (String) -> Any? = { null }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        answer(method.name)
    } as T

/**
 * A scope like ENV_SCOPE for sdk/feature tests: the app's config, network, API, session and auth-data
 * modules and the captcha with [modules], its Config pointed at the backend stand-in [server], an
 * activity for the captcha (the hCaptcha stand-in answers HCaptcha.testToken when a test sets it).
 */
fun sdkScope(server: BackendServer, vararg modules: Module): Scope {
    System.setProperty("jalveno.url", server.url)
    return Toothpick.openScope(server).installModules(
        configModule(), createNetworkModule(false), apiModule(), envCoroutineScopeModule(), sessionModule(), authDataModule(),
        captchaModule("Captcha"),
        module {
            bind<ActivityContextHolder>().toInstance(ActivityContextHolder(Robolectric.buildActivity(Activity::class.java).setup().get()))
            bind<ThemesFeature>().toInstance(only { CurrentTheme.LIGHT })
            bind<Context>().toInstance(ApplicationProvider.getApplicationContext())
            bind<Dispatchers>().toInstance(DefaultDispatchers)
            bind<ResourceReader>().toClass<AndroidResourceReader>()
            bind<CriticalErrorHandler>().toInstance(object : CriticalErrorHandler {
                override fun onCriticalError(e: Exception) { Log.i("NonFatal", e.toString()) }
            })
            bind<DeviceIdFeature>().toInstance(only { "device-1" })
            bind<XUserAgentFeature>().toInstance(only { "{}" })
            bind<AppsFlyerFeature>().toInstance(only { "af-1" })
            bind<AppEventsFeature>().toInstance(only())
            bind<AbTestsFeature>().toInstance(only { MutableStateFlow(DefaultNewValue.Default) })
        },
        *modules,
    )
}

/** POSTs [body] to the backend stand-in outside the app (to set up accounts); answers the JSON reply. */
fun BackendServer.post(path: String, body: String, token: String? = null): JSONObject = OkHttpClient().newCall(
    Request.Builder().url(url + path).apply { token?.let { header("X-Access-Token", it) } }
        .post(body.toRequestBody("application/json".toMediaType())).build()
).execute().use { JSONObject(it.body!!.string()) }

/** An e-mail account with [password], made through the backend's sign-up and password-reset mails. */
fun BackendServer.newAccount(email: String, password: String): JSONObject {
    post("/v3/auth/signup", """{"email":"$email"}""")
    post("/v3/auth/signup/confirm", """{"email":"$email","code":"${auth.lastMail(email)}"}""")
    post("/v3/auth/password-reset", """{"email":"$email"}""")
    return post("/v3/auth/password-reset/confirm", """{"code":"${auth.lastMail(email)}","newPassword":"$password"}""")
}

/** Starts waiting for the next value of [flow] now, before the call that makes it. */
fun <T> CoroutineScope.next(flow: Flow<T>): Deferred<T> =
    async(start = CoroutineStart.UNDISPATCHED) { withTimeout(10_000) { flow.first() } }
