// Stand-in for the Customer.io Android SDK (io.customer.android:datapipelines, not served on Maven
// Central): the client and its builder. Nothing is sent anywhere and nothing is kept: tracking,
// identifying and screen views are accepted and dropped.
package io.customer.sdk

import android.app.Application

class CustomerIO internal constructor() {
    fun track(name: String, properties: Map<String, Any?>) = Unit

    fun identify(userId: String, traits: Map<String, Any?>) = Unit

    fun screen(title: String, properties: Map<String, Any?> = emptyMap()) = Unit
}

class CustomerIOBuilder(applicationContext: Application, cdpApiKey: String) {
    fun region(region: Region) = this
    fun migrationSiteId(siteId: String) = this
    fun autoTrackDeviceAttributes(enabled: Boolean) = this
    fun autoTrackActivityScreens(enabled: Boolean) = this
    fun trackApplicationLifecycleEvents(enabled: Boolean) = this
    fun logLevel(level: CioLogLevel) = this
    fun addCustomerIOModule(module: CustomerIOModule) = this
    fun build() = CustomerIO()
}

/** The data centre the account lives in. */
sealed class Region {
    object US : Region()
}

enum class CioLogLevel { DEBUG }

/** A module (push, in-app messaging) that the builder adds to the client. */
interface CustomerIOModule
