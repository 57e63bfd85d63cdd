package com.jalveno.app.sdk.feature.affiliate.domain

interface AffiliateRepository {
    fun getRegistrationTime(): Long
    fun saveRegistrationTime(value: Long)

    /**
     * refId and affiseData are null while none is stored, as the request type allows.
     */
    suspend fun registerDevice(deviceId: String, refId: String?, affiseData: Map<String, String>?)

    fun getSavedRefId(): String?

    fun getSavedAffiseData(): Map<String, String>?

}
