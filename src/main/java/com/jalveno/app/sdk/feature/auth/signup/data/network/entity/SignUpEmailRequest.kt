/*
 * Request body for email sign-up and anonymous upgrade; isRatesAbTestEnabled travels under the
 * JSON key "abHint", and both optional fields default to null when omitted.
 */
package com.jalveno.app.sdk.feature.auth.signup.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class SignUpEmailRequest(
    @Json(name = "email")
    val email: String,
    @Json(name = "subscribeStatus")
    val subscribeStatus: Boolean,
    @Json(name = "abHint")
    val isRatesAbTestEnabled: Boolean? = null,
    @Json(name = "referredBy")
    val referredBy: Long? = null,
)
