package com.jalveno.app.sdk.feature

import android.content.Context
import android.util.Log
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
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.xuserageent.XUserAgentFeature
import com.jalveno.app.sdk.feature.auth.data.di.authDataModule
import com.jalveno.app.sdk.feature.config.di.configModule
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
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
 * modules with [modules], its Config pointed at the backend stand-in [server].
 */
fun sdkScope(server: BackendServer, vararg modules: Module): Scope {
    System.setProperty("jalveno.url", server.url)
    return Toothpick.openScope(server).installModules(
        configModule(), createNetworkModule(false), apiModule(), envCoroutineScopeModule(), sessionModule(), authDataModule(),
        module {
            bind<Context>().toInstance(ApplicationProvider.getApplicationContext())
            bind<Dispatchers>().toInstance(DefaultDispatchers)
            bind<CriticalErrorHandler>().toInstance(object : CriticalErrorHandler {
                override fun onCriticalError(e: Exception) { Log.i("NonFatal", e.toString()) }
            })
            bind<DeviceIdFeature>().toInstance(only { "device-1" })
            bind<XUserAgentFeature>().toInstance(only { "{}" })
            bind<AppsFlyerFeature>().toInstance(only { "af-1" })
            bind<AppEventsFeature>().toInstance(only())
        },
        *modules,
    )
}

/** Starts waiting for the next value of [flow] now, before the call that makes it. */
fun <T> CoroutineScope.next(flow: Flow<T>): Deferred<T> =
    async(start = CoroutineStart.UNDISPATCHED) { withTimeout(10_000) { flow.first() } }
