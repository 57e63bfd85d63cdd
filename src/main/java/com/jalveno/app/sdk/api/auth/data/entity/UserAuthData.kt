/*
 * Pairs a user id with its access token after login.
 */
package com.jalveno.app.sdk.api.auth.data.entity

data class UserAuthData(
    val userId: String,
    val accessToken: String
)
