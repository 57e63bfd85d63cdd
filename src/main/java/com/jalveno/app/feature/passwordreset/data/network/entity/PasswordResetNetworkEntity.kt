package com.jalveno.app.feature.passwordreset.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parsed from the password-reset response; payload exposes only the "sent" flag.
 */
@JsonClass(generateAdapter = true)
class PasswordResetNetworkEntity (
    @Json(name = "sent") val sent: Boolean
) : Dto<Boolean> {
    override val payload: Boolean
        get() = sent
}
