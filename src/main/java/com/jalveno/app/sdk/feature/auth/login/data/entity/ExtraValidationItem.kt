/*
 * Holds one validation detail from an error body, a property name and a message, both optional and
 * null by default.
 */
package com.jalveno.app.sdk.feature.auth.login.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtraValidationItem(
    @param:Json(name = "property") val property: String? = null,
    @param:Json(name = "message") val message: String? = null,
)
