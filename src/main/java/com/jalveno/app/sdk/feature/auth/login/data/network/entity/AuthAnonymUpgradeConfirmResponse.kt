/*
 * Response body of the upgrade confirmation, exposing the server's success flag as the Boolean
 * payload that the Dto interface asks for.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthAnonymUpgradeConfirmResponse(
        @Json(name = "success")
        val isSuccess: Boolean
) : Dto<Boolean> {

    override val payload: Boolean
        get() = isSuccess
}
