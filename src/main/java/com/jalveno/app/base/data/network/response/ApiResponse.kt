/*
 * Moshi model for a response whose only field is a nullable data object of type NetworkT.
 */
package com.jalveno.app.base.data.network.response

import com.jalveno.app.base.data.network.response.dto.Dto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ApiResponse<NetworkT: Dto<out AppT>, AppT> {
    @Json(name = "data")
    var data: NetworkT? = null
}
