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
import com.jalveno.app.feature.envscope.di.envCoroutineScopeModule
import com.jalveno.app.feature.reduxscope.di.reduxScopeModule
import com.jalveno.app.feature.session.di.sessionModule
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
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * The stub backend on this machine with an anonymous account on it, and ENV_SCOPE holding the
 * app's config, network, session and redux-scope modules plus [features], signed in as that account.
 */
class BackendEnvScope(vararg features: Module) {

    val server: BackendServer = BackendServer.start(0)
    private val http = OkHttpClient()
    val token: String = post("/v3/auth/anon/signup", "{}", null).getString("accessToken")

    init {
        System.setProperty("jalveno.url", server.url + "/")
    }

    val scope: Scope = Toothpick.openScope("ENV_SCOPE").installModules(
        configModule(), apiModule(), envCoroutineScopeModule(), sessionModule(), reduxScopeModule("test"),
        module {
            bind<Context>().toInstance(ApplicationProvider.getApplicationContext())
            bind<Dispatchers>().toInstance(DefaultDispatchers)
            bind<ClientFactory>().toClass<ClientFactoryImpl>()
            bind<CriticalErrorHandler>().toInstance(object : CriticalErrorHandler {
                override fun onCriticalError(e: Exception) = Unit
            })
            bind<AuthDataFeature>().toInstance(object : AuthDataFeature by stub({ true }) {
                override suspend fun refreshAccount() = AuthData.Anonymus(token, "device-1")
            })
            bind<DeviceIdFeature>().toInstance(stub { "device-1" })
            bind<XUserAgentFeature>().toInstance(stub { "{}" })
            bind<AppsFlyerFeature>().toInstance(stub { "af-1" })
        },
        *features,
    )

    /** A float exchange made straight on the server as this account; returns its id. */
    fun exchange(from: String = "btc", to: String = "eth", amount: String = "0.01", address: String = "0x" + "ab".repeat(20)): String =
        post("/v3/c2c/float/create-transaction", """{"from":"$from","to":"$to","amount":"$amount","address":"$address"}""", token)
            .getString("id")

    private fun post(path: String, body: String, token: String?): JSONObject {
        val request = Request.Builder().url(server.url + path).post(body.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("X-Access-Token", it) }
        return http.newCall(request.build()).execute().use { JSONObject(it.body!!.string()) }
    }

    fun close() {
        Toothpick.reset()
        server.stop()
    }

    companion object {
        /** An interface whose calls all answer [answer] by method name: for other groups' features. */
        inline fun <reified T> stub(crossinline answer: (String) -> Any? = { null }): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T
    }
}
