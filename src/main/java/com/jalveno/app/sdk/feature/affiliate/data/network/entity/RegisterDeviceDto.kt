/*
 * Holds the deviceId parsed from the registration response. As a Dto its payload is Unit, produced
 * by calling checkFields, which checks nothing.
 */
package com.jalveno.app.sdk.feature.affiliate.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegisterDeviceDto(
    @Json(name = "deviceId")
    val deviceId: String?,
) : Dto<Unit> {
    fun checkFields() {
    }

    override val payload get() = checkFields()
}
