/*
 * Wraps the server's deleted flag, parsed by Moshi, and exposes it as the Dto payload so callers
 * read a plain Boolean.
 */
package com.jalveno.app.sdk.feature.deleteaccount.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeleteAccountResult(
    @Json(name = "deleted") val deleted: Boolean
) : Dto<Boolean> {
    override val payload: Boolean
        get() = deleted
}
