// Stand-in for Customer.io's in-app messaging module (io.customer.android:messaging-in-app, not served
// on Maven Central). No message is ever fetched or shown, so the listener is never called.
package io.customer.messaginginapp

import io.customer.messaginginapp.type.InAppEventListener
import io.customer.sdk.CustomerIOModule
import io.customer.sdk.Region

class ModuleMessagingInApp(config: MessagingInAppModuleConfig) : CustomerIOModule

class MessagingInAppModuleConfig private constructor() {
    class Builder(siteId: String, region: Region) {
        fun setEventListener(listener: InAppEventListener) = this
        fun build() = MessagingInAppModuleConfig()
    }
}
