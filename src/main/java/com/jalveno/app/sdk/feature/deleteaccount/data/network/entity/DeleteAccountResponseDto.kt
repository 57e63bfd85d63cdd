/*
 * Response body of account deletion, whose "success" flag is also exposed as the Dto payload
 * through the isSuccess getter.
 */
package com.jalveno.app.sdk.feature.deleteaccount.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class DeleteAccountResponseDto(

    @Json(name = "success")
    val isSuccess: Boolean

) : Dto<Boolean> {

    override val payload: Boolean get() = isSuccess

}
