package com.jalveno.app.sdk.api.facebook.data

/**
 * Only the token is required. The name and email may be null.
 */
data class FacebookUserData(
    /**
     * User's Facebook token.
     */
    val token: String,

    /**
     * Facebook user's full name.
     */
    val fullName: String?,

    /**
     * Email associated to the Facebook account.
     */
    val email: String?,
)
