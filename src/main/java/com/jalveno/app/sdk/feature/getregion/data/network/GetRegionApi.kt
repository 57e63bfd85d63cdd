package com.jalveno.app.sdk.feature.getregion.data.network

import com.jalveno.app.sdk.feature.getregion.data.network.entity.GetRegionResponse
import kb0.o_2

/**
 * Paths are relative to the client's base URL. The repository reads the body through payload.
 */
interface GetRegionApi {

    @o_2("/v1/region")
    suspend fun fetchRegion(): GetRegionResponse
}
