/*
 * Retrofit interface declaring the region request: a bodiless POST to /v1/region that returns
 * GetRegionResponse.
 */
package com.jalveno.app.sdk.feature.getregion.data.network

import com.jalveno.app.sdk.feature.getregion.data.network.entity.GetRegionResponse
import retrofit2.http.POST

interface GetRegionApi {

    @POST("/v1/region")
    suspend fun fetchRegion(): GetRegionResponse
}
