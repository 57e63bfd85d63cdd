/*
 * Has no properties, so its adapter writes it as an empty JSON object.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LogoutRequest
