/*
 * JSON body for account deletion, holding only the password under the key "password".
 */
package com.jalveno.app.sdk.feature.deleteaccount.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class DeleteAccountRequest(

    @Json(name = "password")
    val password: String
)
