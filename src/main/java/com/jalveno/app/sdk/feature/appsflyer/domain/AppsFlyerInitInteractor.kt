/*
 * Connects AppsFlyer startup to the app event stream. init registers a first-launch callback with
 * the repository and then immediately publishes the current device id. When the callback later
 * receives conversion data, it is turned into an install-via-link event.
 */
package com.jalveno.app.sdk.feature.appsflyer.domain

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import javax.inject.Inject

public class AppsFlyerInitInteractor @Inject constructor(
    private val repository: AppsFlyerRepository,
    private val appEventsFeature: AppEventsFeature
) {

    /**
     * Reads the repository on every access and may be null, which is published as is.
     */
    public val uniqueDeviceId: String?
        get() = repository.uniqueDeviceId

    public fun init() {
        // Registered before the device id is published; the callback fires only when the
        // repository delivers conversion data.
        repository.registerFirstLaunchCallback(::handleConversionData)
        appEventsFeature.logEvent(AppEvent.AppsFlyer.OnUniqueDeviceIdAvailable(uniqueDeviceId))
    }

    private fun handleConversionData(data: Map<String, Any?>) {
        // Missing or non-string values become empty strings, so the install event is still
        // emitted.
        val mediaSource = data["media_source"] as? String ?: ""
        val campaign = data["campaign"] as? String ?: ""
        // The first argument is always the fixed value display, whatever the data holds.
        appEventsFeature.logEvent(
            AppEvent.AppsFlyer.OnAppInstalledViaLink(
                "display",
                mediaSource,
                campaign
            )
        )
    }
}
