package com.jalveno.app.sdk.feature.customerio.di

import a40.d_2
import android.app.Application
import android.content.Context
import androidx.core.app.NotificationCompat
import c40.a_2
import com.jalveno.app.sdk.api.config.ConfigFeature
import com.valsarex.system.utils.log
import io.customer.messaginginapp.MessagingInAppModuleConfig
import io.customer.messaginginapp.ModuleMessagingInApp
import io.customer.messaginginapp.type.InAppEventListener
import io.customer.messaginginapp.type.InAppMessage
import javax.inject.Inject
import javax.inject.Provider
import k40.f_2
import k40.g_2

/**
 * Besides supplying the client, this class implements a_2. Its two notification overrides below
 * log, then defer to the default implementation.
 */
internal class CustomerIOProvider @Inject constructor(
    private val application: Application,
    private val configFeature: ConfigFeature,
) : Provider<f_2>, a_2 {

    override fun get(): f_2 {
        // configFeature.config is read at call time, so config must be available before the client
        // is first requested.
        log(this, "[CustomerIO] init site_id=${configFeature.config.siteId}")
        return g_2(application, configFeature.config.cdpApiKey).apply {
            // The same region value goes to both the client builder and the in-app module config,
            // keeping them consistent.
            val region = t40.a_2.b_2.c
            g(region)
            f(configFeature.config.siteId)

            val pushConfigBuilder = d_2.a_2()
            pushConfigBuilder.c(this@CustomerIOProvider)
            // This c(true) is called on the outer client builder, not on pushConfigBuilder.
            c(true)
            pushConfigBuilder.b(true)
            val pushConfig = pushConfigBuilder.a()
            a(a40.f_2(pushConfig))
            a(
                ModuleMessagingInApp(
                    MessagingInAppModuleConfig.Builder(
                        configFeature.config.siteId,
                        region,
                    ).apply {
                        // The listener only logs. Shown, dismissed, failed and acted-on messages
                        // get no other handling here.
                        setEventListener(
                            object : InAppEventListener {
                                override fun messageShown(message: InAppMessage) {
                                    // Here `this` is the anonymous listener, not the provider, so
                                    // log receives the listener.
                                    log(this, "[CustomerIO] messageShown message=$message")
                                }

                                override fun messageDismissed(message: InAppMessage) {
                                    log(this, "[CustomerIO] messageDismissed message=$message")
                                }

                                override fun errorWithMessage(message: InAppMessage) {
                                    log(this, "[CustomerIO] InAppEvent error message=$message")
                                }

                                override fun messageActionTaken(
                                    message: InAppMessage,
                                    actionValue: String,
                                    actionName: String,
                                ) {
                                    log(
                                        this,
                                        "[CustomerIO] InAppEvent messageActionTaken message=$message " +
                                                "actionValue=$actionValue " +
                                                "actionName=$actionName"
                                    )
                                }
                            }
                        )
                    }.build()
                ),
            )
            b(false)
            h(true)
            // DEBUG is passed for every build type.
            e(s40.a_2.DEBUG)
        }.d()
    }

    override fun a(payload: d40.a_2, builder: NotificationCompat.Builder) {
        log(this, "[CustomerIO] Show Notification with payload=$payload")
        super.a(payload, builder)
    }

    override fun b(payload: d40.a_2, context: Context): Unit? {
        log(this, "[CustomerIO] Click Notification with payload=$payload")
        // Passes on whatever the default implementation returns, null included.
        return super.b(payload, context)
    }
}
