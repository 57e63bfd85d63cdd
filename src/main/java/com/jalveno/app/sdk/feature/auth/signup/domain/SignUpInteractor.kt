/*
 * Passes sign-up requests to the repository; a resend sends only the email from the params, and
 * signUp leaves requiresCaptcha at its default.
 */
package com.jalveno.app.sdk.feature.auth.signup.domain

import com.jalveno.app.sdk.api.auth.signup.entity.SignUpParams
import javax.inject.Inject

class SignUpInteractor @Inject constructor(private val repository: SignUpRepository) {
    suspend fun signUp(params: SignUpParams) = repository.signUp(params)
    suspend fun resendCode(params: SignUpParams) = repository.resendCode(params.email)
}
