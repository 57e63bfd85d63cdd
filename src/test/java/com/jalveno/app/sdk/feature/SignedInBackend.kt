package com.jalveno.app.sdk.feature

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.jalveno.app.base.data.api.di.apiModule
import com.jalveno.app.base.data.network.ClientFactory
import com.jalveno.app.base.data.network.ClientFactoryImpl
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.domain.dispatchers.DefaultDispatchers
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.feature.envscope.di.envCoroutineScopeModule
import com.jalveno.app.feature.reduxscope.di.reduxScopeModule
import com.jalveno.app.feature.session.di.sessionModule
import com.jalveno.app.sdk.api.appsflyer.AppsFlyerFeature
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.AuthData
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.Language
import com.jalveno.app.sdk.api.languages.entity.LanguageInfo
import com.jalveno.app.sdk.api.languages.entity.LanguagesState
import com.jalveno.app.sdk.api.xuserageent.XUserAgentFeature
import com.jalveno.app.sdk.feature.config.di.configModule
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * The stub backend on this machine with an anonymous account signed up on it, and an ENV_SCOPE
 * holding the app's network modules plus the given feature modules, signed in as that account.
 */
class SignedInBackend(vararg features: Module) {

    val server: BackendServer = BackendServer.start(0)
    private val http = OkHttpClient()
    private val account = send("POST", "/v3/auth/anon/signup", "{}", null)
    val token: String = account.getString("accessToken")

    init {
        System.setProperty("jalveno.url", server.url + "/")
    }

    private inline fun <reified T> only(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    val scope: Scope = Toothpick.openScope("ENV_SCOPE").installModules(
        configModule(),
        apiModule(),
        envCoroutineScopeModule(),
        sessionModule(),
        reduxScopeModule("test"),
        module {
            bind<Context>().toInstance(ApplicationProvider.getApplicationContext())
            bind<Dispatchers>().toInstance(DefaultDispatchers)
            bind<ClientFactory>().toClass<ClientFactoryImpl>()
            bind<CriticalErrorHandler>().toInstance(object : CriticalErrorHandler {
                override fun onCriticalError(e: Exception) = Unit
            })
            bind<AuthDataFeature>().toInstance(object : AuthDataFeature by only({ true }) {
                override suspend fun refreshAccount() = AuthData.Anonymus(token, "device-1")
                override fun getUserId() = account.getLong("userId").toString()
            })
            bind<LanguagesFeature>().toInstance(object : LanguagesFeature {
                val english = LanguageInfo("en", Language.English, "en", "English".toTextResource(), "gb")
                override val state = MutableStateFlow(LanguagesState(listOf(english), english))
                override fun setLanguage(language: Language) = Unit
                override fun isSupported(language: Language) = language == Language.English
            })
            bind<DeviceIdFeature>().toInstance(only { "device-1" })
            bind<XUserAgentFeature>().toInstance(only { "{}" })
            bind<AppsFlyerFeature>().toInstance(only { "af-1" })
        },
        *features,
    )

    /** A request straight to the server as this account (setting up what a test starts from). */
    fun call(method: String, path: String, body: String? = null): JSONObject = send(method, path, body, token)

    private fun send(method: String, path: String, body: String?, token: String?): JSONObject {
        val request = Request.Builder().url(server.url.trimEnd('/') + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("X-Access-Token", it) }
        return http.newCall(request.build()).execute().use { JSONObject(it.body!!.string()) }
    }

    fun close() {
        Toothpick.reset()
        server.stop()
    }
}

/** The first value of the flow that matches, waiting up to five seconds. */
fun <T> Flow<T>.await(match: (T) -> Boolean): T = runBlocking { withTimeout(5_000) { first(match) } }
