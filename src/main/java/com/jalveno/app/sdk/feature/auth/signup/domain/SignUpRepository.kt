/*
 * Declares the data contract for sign-up: registering with full params, and resending the code by
 * email alone, each suspending until a SignUpResponse returns.
 */
package com.jalveno.app.sdk.feature.auth.signup.domain

import com.jalveno.app.sdk.api.auth.signup.entity.SignUpParams
import com.jalveno.app.sdk.feature.auth.signup.domain.entity.SignUpResponse

interface SignUpRepository {
    /**
     * requiresCaptcha defaults to false.
     */
    suspend fun signUp(params: SignUpParams,requiresCaptcha: Boolean = false): SignUpResponse
    suspend fun resendCode(email: String): SignUpResponse
}
