/*
 * Optional name and email fields for updating a user's personal data.
 */
package com.jalveno.app.sdk.api.auth.data.entity

data class UserPersonalData(
    val fullName: String?,
    val firstName: String?,
    val email: String?
)
