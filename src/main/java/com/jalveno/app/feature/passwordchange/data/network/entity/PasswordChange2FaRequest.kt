/*
 * Body of the TOTP confirmation call, which sends the code under the key totp.
 */
package com.jalveno.app.feature.passwordchange.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PasswordChange2FaRequest(
    @Json(name = "totp") val code2Factor: String
)
