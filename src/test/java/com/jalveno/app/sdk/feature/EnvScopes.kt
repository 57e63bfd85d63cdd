package com.jalveno.app.sdk.feature

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.base.data.api.di.apiModule
import com.jalveno.app.base.data.network.di.createNetworkModule
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.domain.dispatchers.DefaultDispatchers
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.feature.envscope.di.envCoroutineScopeModule
import com.jalveno.app.feature.session.di.sessionModule
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appsflyer.AppsFlyerFeature
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.AuthData
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.xuserageent.XUserAgentFeature
import com.jalveno.app.sdk.feature.config.di.configModule
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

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

/** A stand-in of interface T whose every member answers [answer] (by the member's name). */
inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        answer(method.name)
    } as T

/**
 * An ENV_SCOPE as DiEnvScope opens it, for sdk/feature tests: the APP_SCOPE bindings, the config,
 * network and API modules pointed at [url] (the stub backend), then the given feature modules.
 */
fun envScope(url: String, events: AppEventsFeature, vararg features: Module): Scope {
    System.setProperty("jalveno.url", url)
    return Toothpick.openScopes("APP_SCOPE", "ENV_SCOPE").installModules(
        configModule(),
        envCoroutineScopeModule(),
        sessionModule(),
        createNetworkModule(false),
        apiModule(),
        module {
            bind<Context>().toInstance(ApplicationProvider.getApplicationContext())
            bind<Dispatchers>().toInstance(DefaultDispatchers)
            bind<AppEventsFeature>().toInstance(events)
            bind<CriticalErrorHandler>().toInstance(answering { Unit })
            bind<AuthDataFeature>().toInstance(object : AuthDataFeature by answering({ true }) {
                override suspend fun refreshAccount() = AuthData.User(accessToken = "token-1", deviceId = "device-1")
            })
            bind<DeviceIdFeature>().toInstance(answering {
                when (it) {
                    "observeDeviceIdChanges" -> MutableStateFlow(false)
                    "observeDeviceIdState" -> MutableStateFlow(null)
                    else -> "device-1"
                }
            })
            bind<XUserAgentFeature>().toInstance(answering { "{}" })
            bind<AppsFlyerFeature>().toInstance(answering { null })
        },
        *features,
    )
}
