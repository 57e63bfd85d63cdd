/*
 * Declares one Retrofit POST that sends a prebuilt request body unchanged, with the session id in
 * the X-Session-Id header; a non-2xx reply is thrown as an HttpException.
 */
package com.ixrevan.sns.internal.features.data.repository.analytics

import com.ixrevan.sns.internal.features.data.model.common.remote.ApiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface AnalyticsApi {

    @POST("/resources/tracking/trackEventsComp")
    suspend fun trackEvents(
        @Header("X-Session-Id") sessionId: String,
        @Body encryptedEventsList: RequestBody
    ): ApiResponse

}
