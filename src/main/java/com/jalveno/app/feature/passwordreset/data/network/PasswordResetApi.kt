/*
 * Declares the Retrofit endpoints that request a reset email and confirm a one-time code. Both
 * post the same request body and read back a success flag.
 */
package com.jalveno.app.feature.passwordreset.data.network

import com.jalveno.app.feature.passwordreset.data.network.entity.PasswordResetRequest
import com.jalveno.app.feature.passwordreset.data.network.entity.PasswordResetResponseDto
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface PasswordResetApi {

    /**
     * The captcha header is nullable; Retrofit leaves out a header whose value is null.
     */
    @POST("/v3/auth/password-reset")
    suspend fun requestPasswordReset(
        @Header("h-captcha-response") captchaToken: String?,
        @Body body: PasswordResetRequest
    ): PasswordResetResponseDto

    @POST("/v3/auth/password-reset/confirm-totp")
    suspend fun confirmTotp(
        @Body body: PasswordResetRequest
    ): PasswordResetResponseDto
}
