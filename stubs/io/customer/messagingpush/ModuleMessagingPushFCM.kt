// Stand-in for Customer.io's push module (io.customer.android:messaging-push-fcm, not served on Maven
// Central). No push token is registered and no notification ever arrives, so the callback is never
// called.
package io.customer.messagingpush

import android.content.Context
import androidx.core.app.NotificationCompat
import io.customer.sdk.CustomerIOModule

class ModuleMessagingPushFCM(moduleConfig: MessagingPushModuleConfig) : CustomerIOModule

class MessagingPushModuleConfig private constructor() {
    class Builder {
        fun setAutoTrackPushEvents(enabled: Boolean) = this
        fun setNotificationCallback(callback: CustomerIOPushNotificationCallback) = this
        fun build() = MessagingPushModuleConfig()
    }
}

/** Lets the app change a push notification as it is built and handle its click. */
interface CustomerIOPushNotificationCallback {
    fun onNotificationComposed(payload: CustomerIOParsedPushPayload, builder: NotificationCompat.Builder) = Unit

    /** null: the SDK handles the click itself. */
    fun onNotificationClicked(payload: CustomerIOParsedPushPayload, context: Context): Unit? = null
}

/** A received push message. */
class CustomerIOParsedPushPayload
