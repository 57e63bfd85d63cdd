/*
 * Holds a promo campaign's name and code, both required as non-null JSON strings.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoCampaign(
  @Json(name = "name")
  val name: String,
  @Json(name = "code")
  val code: String,
)
