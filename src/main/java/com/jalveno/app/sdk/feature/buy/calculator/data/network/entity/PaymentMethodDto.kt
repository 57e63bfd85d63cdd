/*
 * Holds an offer's payment method, read from and written as the JSON key method.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodDto(
    @Json(name = "method") val name: String?
)
