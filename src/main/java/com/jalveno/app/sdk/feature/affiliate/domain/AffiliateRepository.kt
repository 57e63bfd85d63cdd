package com.jalveno.app.sdk.feature.affiliate.domain

interface AffiliateRepository {
    fun getRegistrationTime(): Long
    fun saveRegistrationTime(value: Long)

    /**
     * Both refId and affiseData are non-null here, though the request type allows null.
     */
    suspend fun registerDevice(deviceId: String, refId: String, affiseData: Map<String, String>)

    fun getRefId2(): String

    fun getAffiseData2(): Map<String, String>

}
