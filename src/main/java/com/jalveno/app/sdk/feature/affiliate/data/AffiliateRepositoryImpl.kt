/*
 * Keeps affiliate data in the AffisePrefs shared preferences and sends the device registration
 * request. registerDevice wraps the API call in baseErrorWrapper with the critical-error handler
 * and unwraps the response data on the unconfined dispatcher. The getters read the
 * preference-backed properties directly. Of these properties, only the registration time gets a
 * setter in this class.
 */
package com.jalveno.app.sdk.feature.affiliate.data

import android.content.Context
import com.jalveno.app.base.data.network.response.convert.unwrapData
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.feature.affiliate.data.network.AffiliateApi
import com.jalveno.app.sdk.feature.affiliate.data.network.entity.RegisterDeviceRequest
import com.jalveno.app.sdk.feature.affiliate.domain.AffiliateRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class AffiliateRepositoryImpl @Inject constructor(
    private val api: AffiliateApi,
    private val dispatchers: Dispatchers,
    private val criticalErrorHandler: CriticalErrorHandler,
    context: Context,
    moshi: Moshi
) : AffiliateRepository {

    /**
     * Values decode as String, as the request sends them.
     */
    private val mapAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            String::class.java
        )
    )

    /**
     * The default 0 reads as "not recorded"; AffiliateFeatureImpl checks for exactly this value.
     */
    private var firstAppStartTime: Long by PrefDelegate(context, 0L, PREFS_NAME, "firstAppStartTime")
    private var isInstallByDeeplinkTracked: Boolean by PrefDelegate(context, false, PREFS_NAME, "isInstallByDeeplinkTracked")

    // A missing map is stored as the string "null"
    private var affiseData: Map<String, String>? by PrefDelegate(context, null, PREFS_NAME, key = "affiseDataJsonSaved", deserialize = {
        if (it == "null") null else {
            // Any other stored text is parsed as a JSON object of string values; malformed JSON
            // makes Moshi throw instead of returning null.
            mapAdapter.fromJson(it)
        }
    }, serialize = {
        it?.let { map -> mapAdapter.toJson(map) } ?: "null"
    })
    private var refId: String? by PrefDelegate(context, null, PREFS_NAME, "refIdSaved")

    override suspend fun registerDevice(
        deviceId: String,
        refId: String?,
        affiseData: Map<String, String>?
    ) {
        // The caller suspends until the wrapped request and its error handling complete.
        withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                api.registerDevice(
                    RegisterDeviceRequest(
                        deviceId = deviceId,
                        refId = refId,
                        affiseData = affiseData
                    )
                ).unwrapData()
            }
        }
    }

    /**
     * Returns the stored preference. The refId passed to registerDevice is not written back here.
     */
    override fun getSavedRefId(): String? = refId
    override fun getRegistrationTime(): Long = firstAppStartTime
    override fun getSavedAffiseData(): Map<String, String>? = affiseData

    override fun saveRegistrationTime(time: Long) {
        this.firstAppStartTime = time
    }

    companion object {
        /**
         * This file name is shared by all four preference-backed properties above.
         */
        const val PREFS_NAME = "AffisePrefs"
    }
}
