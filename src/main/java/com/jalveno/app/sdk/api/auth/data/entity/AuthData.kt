/*
 * Token and device id, typed as either a signed-in user or anonymous session.
 */
package com.jalveno.app.sdk.api.auth.data.entity

sealed class AuthData {

    data class User(
        val accessToken: String,
        val deviceId: String
    ) : AuthData()

    data class Anonymus(
        val accessToken: String,
        val deviceId: String
    ) : AuthData()

}
