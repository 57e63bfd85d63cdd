/*
 * Body of the password change call, holding the old and new passwords under JSON keys of the same
 * name.
 */
package com.jalveno.app.feature.passwordchange.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PasswordChangeRequest(
    @Json(name = "oldPassword") val oldPassword: String,
    @Json(name = "newPassword") val newPassword: String
)
