/*
 * Sign-in result: a non-null token plus optional name and email fields.
 */
package com.jalveno.app.sdk.api.google.data

data class GoogleUserData(
    val token: String,
    val fullName: String?,
    val firstName: String?,
    val email: String?,
)
