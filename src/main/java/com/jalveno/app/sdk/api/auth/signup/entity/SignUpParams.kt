/*
 * Sign-up input: the email and whether to subscribe.
 */
package com.jalveno.app.sdk.api.auth.signup.entity

data class SignUpParams(
    val email: String,
    val subscribe: Boolean,
)
