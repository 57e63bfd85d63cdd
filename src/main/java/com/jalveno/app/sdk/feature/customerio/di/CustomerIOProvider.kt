/*
 * Builds the CustomerIO client from app config. get() reads siteId and cdpApiKey from
 * ConfigFeature and uses one region for both the client and the in-app module. It then registers
 * the FCM push and in-app messaging modules, sets the tracking and log flags, and calls build().
 * The push module gets this provider as its notification callback, so composed and clicked
 * notifications pass back through this class.
 */
package com.jalveno.app.sdk.feature.customerio.di

import android.app.Application
import android.content.Context
import androidx.core.app.NotificationCompat
import com.jalveno.app.sdk.api.config.ConfigFeature
import com.valsarex.system.utils.log
import io.customer.messaginginapp.MessagingInAppModuleConfig
import io.customer.messaginginapp.ModuleMessagingInApp
import io.customer.messaginginapp.type.InAppEventListener
import io.customer.messaginginapp.type.InAppMessage
import javax.inject.Inject
import io.customer.messagingpush.CustomerIOParsedPushPayload
import io.customer.messagingpush.CustomerIOPushNotificationCallback
import io.customer.messagingpush.MessagingPushModuleConfig
import io.customer.messagingpush.ModuleMessagingPushFCM
import io.customer.sdk.CioLogLevel
import io.customer.sdk.CustomerIO
import io.customer.sdk.CustomerIOBuilder
import io.customer.sdk.Region
import javax.inject.Provider

/**
 * Besides supplying the client, this class implements CustomerIOPushNotificationCallback. Its two notification overrides below
 * log, then defer to the default implementation.
 */
internal class CustomerIOProvider @Inject constructor(
    private val application: Application,
    private val configFeature: ConfigFeature,
) : Provider<CustomerIO>, CustomerIOPushNotificationCallback {

    /**
     * Config values are read when get() runs and are fixed into the built client. Under the
     * providesSingleton binding, later config changes do not reach a client that is already built.
     */
    override fun get(): CustomerIO {
        log(this, "[CustomerIO] init site_id=${configFeature.config.siteId}")
        return CustomerIOBuilder(application, configFeature.config.cdpApiKey).apply {
            // This one value goes both to the client builder and to MessagingInAppModuleConfig
            // below, so the two always use the same region.
            val region = Region.US
            region(region)
            // siteId is used twice: here as the migration site id, and below as the in-app
            // module's site id.
            migrationSiteId(configFeature.config.siteId)

            val pushConfigBuilder = MessagingPushModuleConfig.Builder()
            // Registering this provider makes the two notification overrides at the end of the
            // class run for pushes handled by the FCM module.
            pushConfigBuilder.setNotificationCallback(this@CustomerIOProvider)
            // This autoTrackDeviceAttributes(true) is called on the outer client builder, not on
            // pushConfigBuilder.
            autoTrackDeviceAttributes(true)
            pushConfigBuilder.setAutoTrackPushEvents(true)
            val pushConfig = pushConfigBuilder.build()
            addCustomerIOModule(ModuleMessagingPushFCM(pushConfig))
            addCustomerIOModule(
                ModuleMessagingInApp(
                    MessagingInAppModuleConfig.Builder(
                        configFeature.config.siteId,
                        region,
                    ).apply {
                        // The listener only writes log lines. Inside it, this is the anonymous
                        // listener object, not the provider, so those lines are tagged with the
                        // listener.
                        setEventListener(
                            object : InAppEventListener {
                                override fun messageShown(message: InAppMessage) {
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
            // With automatic activity screen tracking off, screen events come only from
            // trackScreen, which AppEventsToCustomerIOInteractor calls for each OnScreenShow
            // event.
            autoTrackActivityScreens(false)
            trackApplicationLifecycleEvents(true)
            // DEBUG is set unconditionally, with no check of build type.
            logLevel(CioLogLevel.DEBUG)
        }.build()
    }

    override fun onNotificationComposed(payload: CustomerIOParsedPushPayload, builder: NotificationCompat.Builder) {
        log(this, "[CustomerIO] Show Notification with payload=$payload")
        super.onNotificationComposed(payload, builder)
    }

    override fun onNotificationClicked(payload: CustomerIOParsedPushPayload, context: Context): Unit? {
        log(this, "[CustomerIO] Click Notification with payload=$payload")
        // Returns whatever the default implementation returns, null included, so click handling
        // changes only by the added log line.
        return super.onNotificationClicked(payload, context)
    }
}
