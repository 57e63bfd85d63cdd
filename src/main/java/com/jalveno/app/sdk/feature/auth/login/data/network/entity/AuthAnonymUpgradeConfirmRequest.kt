/*
 * Request body for confirming an anonymous account upgrade, carrying one required token string.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthAnonymUpgradeConfirmRequest(
        @Json(name = "token")
        val token: String
)
