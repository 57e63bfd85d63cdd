package com.jalveno.app.sdk.feature.auth.login.domain.entity

/**
 * The social profile a login brings along: Google's names and e-mail, or none.
 */
sealed class UserSocialsData {

    class Google(
        val fullName: String?,
        val firstName: String?,
        val email: String?,
    ) : UserSocialsData()

    data object None : UserSocialsData()
}
