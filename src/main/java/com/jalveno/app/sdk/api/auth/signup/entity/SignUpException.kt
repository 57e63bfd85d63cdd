/*
 * Open unchecked base for sign-up failures, with an optional message that is null by default.
 */
package com.jalveno.app.sdk.api.auth.signup.entity

open class SignUpException(
    message: String? = null,
) : RuntimeException(
    message
)
