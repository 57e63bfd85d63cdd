package com.jalveno.app.sdk.feature.auth.signup.domain

import com.jalveno.app.sdk.api.auth.signup.entity.SignUpParams

interface SignUpRepository {
    /**
     * requiresCaptcha defaults to false. Both calls return an untyped result.
     */
    suspend fun signUp(params: SignUpParams,requiresCaptcha: Boolean = false): Any?
    suspend fun resendCode(email: String): Any?
}
