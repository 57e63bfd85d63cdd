/*
 * Declares the Retrofit suspend endpoints for email sign-up and for upgrading an anonymous
 * account, each paired with a resend call whose body holds only the email. Only the first call of
 * each pair sends a captcha token header, and both flows share the same request and response
 * types.
 */
package com.jalveno.app.sdk.feature.auth.signup.data.network

import com.jalveno.app.sdk.feature.auth.signup.data.network.entity.SignUpEmailRequest
import com.jalveno.app.sdk.feature.auth.signup.data.network.entity.SignUpEmailResendRequest
import com.jalveno.app.sdk.feature.auth.signup.data.network.entity.SignUpResendResponseDto
import com.jalveno.app.sdk.feature.auth.signup.data.network.entity.SignUpResponseDto
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface SignUpApi {

    /**
     * Retrofit omits a header whose value is null, so a null captchaToken sends no
     * h-captcha-response header; the leading slash resolves the path against the host root of the
     * base URL.
     */
    @POST("/v3/auth/signup")
    suspend fun signUp(
        @Header("h-captcha-response") captchaToken: String?,
        @Body request: SignUpEmailRequest
    ): SignUpResponseDto

    @POST("/v3/auth/signup/resend")
    suspend fun resendSignUp(
        @Body request: SignUpEmailResendRequest
    ): SignUpResendResponseDto

    // Anon upgrade endpoints
    @POST("/v3/auth/anon/upgrade")
    suspend fun anonUpgrade(
        @Header("h-captcha-response") captchaToken: String?,
        @Body request: SignUpEmailRequest
    ): SignUpResponseDto

    @POST("/v3/auth/anon/upgrade/resend")
    suspend fun resendAnonUpgrade(
        @Body request: SignUpEmailResendRequest
    ): SignUpResendResponseDto
}
