/*
 * Holds the required kyc list of KycNew entries decoded from JSON.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AdditionalDataDtoNew(
    @Json(name = "kyc") val kyc: List<KycNew>
)
