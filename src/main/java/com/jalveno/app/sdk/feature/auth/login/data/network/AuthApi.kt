/*
 * Declares the Retrofit endpoints for authentication: anonymous signup, email and social login,
 * their totp confirmation steps, password reset, anonymous upgrade and logout. Each is a suspend
 * POST that sends one entity from the entity package as a JSON body. Every call except logout
 * decodes a LoginResponseDto. Retrofit returns the decoded body and throws for non-2xx responses.
 * Paths start with a slash, so they resolve against the host root rather than any path in the base
 * URL.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network

import com.jalveno.app.sdk.feature.auth.login.data.network.entity.AuthAnonymRequest
import com.jalveno.app.sdk.feature.auth.login.data.network.entity.AuthAnonymUpgradeConfirmRequest
import com.jalveno.app.sdk.feature.auth.login.data.network.entity.AuthEmailRequest
import com.jalveno.app.sdk.feature.auth.login.data.network.entity.AuthGoogleRequest
import com.jalveno.app.sdk.feature.auth.login.data.network.entity.AuthNewPasswordRequest
import com.jalveno.app.sdk.feature.auth.login.data.network.entity.AuthRegistrationConfirmCodeRequest
import com.jalveno.app.sdk.feature.auth.login.data.network.entity.LoginResponseDto
import com.jalveno.app.sdk.feature.auth.login.data.network.entity.LogoutRequest
import com.jalveno.app.sdk.feature.auth.login.data.network.entity.LogoutResponseDto
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApi {

    /**
     * A null captchaToken makes Retrofit leave out the h-captcha-response header. Only this call,
     * loginSocial and login send that header.
     */
    @POST("/v3/auth/anon/signup")
    suspend fun signUpAnonymous(
        @Header("h-captcha-response") captchaToken: String?,
        @Body request: AuthAnonymRequest
    ): LoginResponseDto

    @POST("/v3/auth/signup/confirm")
    suspend fun confirmRegistration(@Body request: AuthRegistrationConfirmCodeRequest): LoginResponseDto

    @POST("/v3/auth/social/confirm-totp")
    suspend fun confirmSocialTotp(@Body request: AuthGoogleRequest): LoginResponseDto

    @POST("/v3/auth/social")
    suspend fun loginSocial(
        @Header("h-captcha-response") captchaToken: String?,
        @Body request: AuthGoogleRequest
    ): LoginResponseDto

    /**
     * Takes the same AuthEmailRequest type as login, whose code2Factor field is sent under the
     * totp key.
     */
    @POST("/v3/auth/login/confirm-totp")
    suspend fun confirmLoginTotp(@Body request: AuthEmailRequest): LoginResponseDto

    @POST("/v3/auth/login")
    suspend fun login(
        @Header("h-captcha-response") captchaToken: String?,
        @Body request: AuthEmailRequest
    ): LoginResponseDto

    @POST("/v3/auth/password-reset/confirm-totp")
    suspend fun confirmPasswordResetTotp(@Body request: AuthNewPasswordRequest): LoginResponseDto

    @POST("/v3/auth/password-reset/confirm")
    suspend fun confirmPasswordReset(@Body request: AuthNewPasswordRequest): LoginResponseDto

    @POST("/v3/auth/anon/upgrade/confirm")
    suspend fun confirmAnonymUpgrade(@Body request: AuthAnonymUpgradeConfirmRequest): LoginResponseDto

    @POST("/v3/auth/logout")
    suspend fun logout(@Body request: LogoutRequest): LogoutResponseDto
}
