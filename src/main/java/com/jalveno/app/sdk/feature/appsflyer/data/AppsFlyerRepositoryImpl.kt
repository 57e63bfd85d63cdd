/*
 * Wraps the AppsFlyer SDK singleton for event logging, id lookup and launch attribution.
 * registerFirstLaunchCallback configures the SDK, subscribes a deep-link listener, passes in a
 * conversion listener and then starts the SDK. Both listeners turn SDK payloads into AppEvent
 * records for appEventsFeature. They also pass results onward: resolved deep links go to
 * deeplinkFeature, and first non-organic launches submit a referral id and call the caller's
 * callback. The four private extensions at the end pick a referral id by the same rule from each
 * payload type.
 */
package com.jalveno.app.sdk.feature.appsflyer.data

import android.app.Application
import android.net.Uri
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.config.ConfigFeature
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.feature.appsflyer.domain.AppsFlyerRepository
import com.jalveno.app.sdk.feature.appsflyer.utils.isAppsFlyerDebugLogging
import com.jalveno.app.sdk.feature.appsflyer.utils.isAppsFlyerTrackingDisabled
import javax.inject.Inject
import org.json.JSONObject

class AppsFlyerRepositoryImpl @Inject constructor(
    private val appContext: Application,
    private val appEventsFeature: AppEventsFeature,
    private val configFeature: ConfigFeature,
    private val deeplinkFeature: DeeplinkFeature,
    private val deviceIdFeature: DeviceIdFeature,
    private val referAFriendFeature: ReferAFriendFeature,
) : AppsFlyerRepository {

    /**
     * Sends one event through the SDK. Errors the SDK reports are only logged, never returned to
     * the caller, and success is ignored.
     */
    override fun logEvent(eventName: String, params: Map<String, Any>?) {
        Log.d(LOG_TAG, "[Appsflyer] event: name=$eventName, params=$params")

        val appsflyer = AppsFlyerLib.getInstance()
        appsflyer.logEvent(
            appContext,
            eventName,
            params,
            object : AppsFlyerRequestListener {
                override fun onSuccess() { }

                override fun onError(code: Int, message: String) {
                    Log.w(
                        LOG_TAG,
                        "Error on sending Appsflyer event: name=$eventName, code=$code, message=$message"
                    )
                }
            }
        )
    }

    /**
     * Asked of the SDK on every access; nothing is cached here.
     */
    override val uniqueDeviceId: String? get() = AppsFlyerLib.getInstance().getAppsFlyerUID(appContext)


    /**
     * Every configuration call comes before init and start, so the customer user id, the session
     * interval and the deep-link listener are already set when the SDK starts.
     */
    override fun registerFirstLaunchCallback(onFirstSuccessfulLaunchViaAppsflyerLink: (Map<String, Any?>) -> Unit) {
        val key = configFeature.config.devKey

        val appsflyer = AppsFlyerLib.getInstance()
        // Debug logging turns on if either helper returns true.
        if (isAppsFlyerDebugLogging() || isAppsFlyerTrackingDisabled()) {
            appsflyer.setDebugLog(true)
        }
        appsflyer.setCustomerUserId(deviceIdFeature.getDeviceId())
        appsflyer.setMinTimeBetweenSessions(0)
        appsflyer.subscribeForDeepLink(createDeepLinkListener())
        // The callback is captured by the conversion listener and invoked only on a first
        // non-organic launch.
        appsflyer.init(key, createConversionListener(onFirstSuccessfulLaunchViaAppsflyerLink), appContext)
        appsflyer.start(appContext)
    }

    private fun createDeepLinkListener() =
        DeepLinkListener { result ->
            val deepLinkResult: DeepLink = when (result.status) {
                DeepLinkResult.Status.NOT_FOUND -> {
                    Log.w(LOG_TAG, "Appsflyer deeplink not found")
                    return@DeepLinkListener
                }
                DeepLinkResult.Status.ERROR -> {
                    Log.e(LOG_TAG, "Appsflyer deeplink error: ${result.error}")
                    return@DeepLinkListener
                }
                DeepLinkResult.Status.FOUND -> {
                    if (result.deepLink == null) {
                        Log.w(LOG_TAG, "Appsflyer deeplink data is null")
                        return@DeepLinkListener
                    }
                    result.deepLink!!
                }
            }

            Log.d(LOG_TAG, "Appsflyer deeplink data: $deepLinkResult")

            // The as? casts turn missing or non-String values into null. media_source falls back
            // to pid and campaign falls back to c. Writing isDeferred == true treats a null flag
            // as false.
            val clickEvent = deepLinkResult.clickEvent
            appEventsFeature.logEvent(
                AppEvent.AppsFlyer.OnDeepLinkResolved(
                    clickEvent.extractReferralFromJson(),
                    clickEvent.opt("deep_link_sub2") as? String,
                    deepLinkResult.isDeferred == true,
                    clickEvent.opt("deep_link_value") as? String,
                    clickEvent.opt("af_channel") as? String,
                    clickEvent.opt("media_source") as? String ?: clickEvent.opt("pid") as? String,
                    clickEvent.opt("campaign") as? String ?: clickEvent.opt("c") as? String,
                    clickEvent.opt("af_ad") as? String,
                    clickEvent.opt("af_adset") as? String,
                )
            )

            val deepLinkValue: String? = deepLinkResult.deepLinkValue
            val referralId: String? = deepLinkResult.extractReferralFromDeepLink()

            Log.d(LOG_TAG, "Appsflyer deepLinkValue: $deepLinkValue, referralId: $referralId, webDeviceId: ${deepLinkResult.getStringValue("deep_link_sub2")}")

            // The analytics event above is logged before this check, so a deep link without a
            // value is still recorded but never routed.
            if (deepLinkValue == null) {
                Log.w(LOG_TAG, "Appsflyer deepLinkValue is null")
                return@DeepLinkListener
            }

            // The URI is pushed together with the referral picked by extractReferralFromDeepLink
            // and the deferred flag, with null again read as false.
            deeplinkFeature.pushDeepLink(Uri.parse(deepLinkValue), referralId, deepLinkResult.isDeferred == true)
        }

    private fun createConversionListener(onFirstSuccessfulLaunchViaAppsflyerLink: (Map<String, Any?>) -> Unit) =
        object : AppsFlyerConversionListener {

            // The summary is built before the null check, so a null payload logs the text null and
            // then returns.
            override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
                val dataString = conversionData?.keys?.joinToString { key ->
                    "$key = ${conversionData[key]}"
                }
                Log.d(LOG_TAG, "Appsflyer conversion data success: $dataString")

                if (conversionData == null) return

                // Both flags are compared as strings. A missing af_status becomes "null" and
                // counts as organic. A Boolean true or the string "true" both pass as a first
                // launch.
                val isAppsflyerNonOrganic = conversionData["af_status"].toString() == "Non-organic"
                val isFirstLaunch = conversionData["is_first_launch"]?.toString() == "true"
                // Organic launches stop here, so for them no referral is submitted and no callback
                // runs.
                if(!isAppsflyerNonOrganic) {
                    Log.i(LOG_TAG, "Appsflyer detected organic launch (not via its link).")
                    return
                }
                if (isFirstLaunch) {
                    // The referral is submitted before the event is logged and before the
                    // callback. A null referral skips submission, but the event is still logged
                    // and the callback still runs.
                    val referralId = conversionData.extractReferralFromConversion()
                    if (referralId != null) {
                        referAFriendFeature.submitReferrerId(referralId)
                    }

                    // Here media_source and campaign have no pid or c fallback, unlike the
                    // deep-link and app-open events.
                    appEventsFeature.logEvent(
                        AppEvent.AppsFlyer.OnConversionDataSuccess(
                            referralId,
                            conversionData["deep_link_sub2"] as? String,
                            true,
                            conversionData["deep_link_value"] as? String,
                            conversionData["af_channel"] as? String,
                            conversionData["media_source"] as? String,
                            conversionData["campaign"] as? String,
                            conversionData["af_ad"] as? String,
                            conversionData["af_adset"] as? String,
                        )
                    )

                    Log.i(
                        LOG_TAG,
                        "Appsflyer detected first launch via its link. deep_link_value: ${conversionData["deep_link_value"]}, referralId: ${conversionData.extractReferralFromConversion()}, webDeviceId: ${conversionData["deep_link_sub2"]}"
                    )
                    // Receives the whole raw conversion map, not just the extracted fields.
                    onFirstSuccessfulLaunchViaAppsflyerLink(conversionData)
                } else {
                    Log.i(LOG_TAG, "Appsflyer detected 2nd+ launch via its link.")
                }
            }

            override fun onConversionDataFail(errorMessage: String?) {
                Log.w(LOG_TAG, "An error occurred on Appsflyer conversion data: $errorMessage")
            }

            // Only an event is logged from here; nothing goes to deeplinkFeature or
            // referAFriendFeature.
            override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
                if (attributionData == null) return

                appEventsFeature.logEvent(
                    AppEvent.AppsFlyer.OnAppOpenAttribution(
                        attributionData.extractReferralFromMap(),
                        attributionData["deep_link_sub2"],
                        attributionData["deep_link_value"],
                        attributionData["af_channel"],
                        attributionData["media_source"] ?: attributionData["pid"],
                        attributionData["campaign"] ?: attributionData["c"],
                        attributionData["af_ad"],
                        attributionData["af_adset"],
                    )
                )
            }

            override fun onAttributionFailure(errorMessage: String?) { }
        }

    private companion object {
        const val LOG_TAG = "AppsFlyer"
    }
}

// Referral id is taken from "referredBy", falling back to "deep_link_sub1"; blank values count as absent.

private fun Map<String, Any?>.extractReferralFromConversion(): String? {
    // Example: with referredBy " " and deep_link_sub1 "r42", the blank first value is skipped and
    // "r42" is returned. A non-String referredBy is also skipped by the as? cast.
    val referredBy = (get("referredBy") as? String)?.takeIf { it.isNotBlank() }
    if (referredBy != null) return referredBy

    val deepLinkSub1 = (get("deep_link_sub1") as? String)?.takeIf { it.isNotBlank() }
    if (deepLinkSub1 != null) return deepLinkSub1

    return null
}

/**
 * Same rule for the JSON click event; opt gives null for a missing key, and the cast keeps it
 * null.
 */
private fun JSONObject.extractReferralFromJson(): String? {
    val referredBy = (opt("referredBy") as? String)?.takeIf { it.isNotBlank() }
    if (referredBy != null) return referredBy

    val deepLinkSub1 = (opt("deep_link_sub1") as? String)?.takeIf { it.isNotBlank() }
    if (deepLinkSub1 != null) return deepLinkSub1

    return null
}

/**
 * The values are already strings, so only the blank check filters them.
 */
private fun Map<String, String>.extractReferralFromMap(): String? {
    val referredBy = get("referredBy")?.takeIf { it.isNotBlank() }
    if (referredBy != null) return referredBy

    val deepLinkSub1 = get("deep_link_sub1")?.takeIf { it.isNotBlank() }
    if (deepLinkSub1 != null) return deepLinkSub1

    return null
}

/**
 * Both keys are read through getStringValue from the DeepLink payload itself rather than from its
 * click event.
 */
private fun DeepLink.extractReferralFromDeepLink(): String? {
    val referredBy = getStringValue("referredBy")?.takeIf { it.isNotBlank() }
    if (referredBy != null) return referredBy

    val deepLinkSub1 = getStringValue("deep_link_sub1")?.takeIf { it.isNotBlank() }
    if (deepLinkSub1 != null) return deepLinkSub1

    return null
}
