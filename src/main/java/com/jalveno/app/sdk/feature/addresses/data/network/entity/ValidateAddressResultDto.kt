/*
 * Maps the validation response, whose boolean arrives under the JSON key result, into the domain
 * ValidateAddressResult through the Dto payload property.
 */
package com.jalveno.app.sdk.feature.addresses.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.feature.addresses.data.entity.ValidateAddressResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateAddressResultDto(
    @Json(name = "result") val isValid: Boolean,
    @Json(name = "message") val message: String?,
) : Dto<ValidateAddressResult> {
    /**
     * Builds a new ValidateAddressResult on every read and copies both fields unchanged, so a null
     * message stays null.
     */
    override val payload: ValidateAddressResult
        get() = ValidateAddressResult(
            isValid = isValid,
            message = message,
        )
}
