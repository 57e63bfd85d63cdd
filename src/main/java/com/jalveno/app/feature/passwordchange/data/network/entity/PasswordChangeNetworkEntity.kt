/*
 * Wraps the changed flag from a JSON reply and hands it out unchanged as the Dto payload.
 */
package com.jalveno.app.feature.passwordchange.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class PasswordChangeNetworkEntity(
    @Json(name = "changed") val changed: Boolean
) : Dto<Boolean> {
    override val payload: Boolean
        get() = changed
}
