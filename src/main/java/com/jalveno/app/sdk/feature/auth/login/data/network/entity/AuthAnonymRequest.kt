/*
 * Request body for anonymous signup, sending isRatesAbTestEnabled under the JSON key abHint.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthAnonymRequest(
        @Json(name = "abHint")
        val isRatesAbTestEnabled: Boolean
)
