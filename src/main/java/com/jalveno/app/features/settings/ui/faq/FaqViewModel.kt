/*
 * Gives the FAQ screen its URL, exit navigation and screen-show analytics event.
 */
package com.jalveno.app.features.settings.ui.faq

import androidx.lifecycle.ViewModel

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.valsarex.system.navigation.FlowRouter

import javax.inject.Inject

class FaqViewModel @Inject constructor(
    private val appEventsFeature: AppEventsFeature,
    private val router: FlowRouter,
    private val deviceIdFeature: DeviceIdFeature
) : ViewModel() {
    /**
     * Built once at construction, with the device id added as a query parameter; the id is read
     * only then, not on each access.
     */
    val faqUrl = "https://exchange.example/faq/mobile-only/?app_device_id=${deviceIdFeature.getDeviceId()}"

    fun onExit() = router.exit()

    fun logScreenShow() = appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.SETTINGS_FAQ))
}
