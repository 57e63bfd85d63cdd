/*
 * Declares Retrofit POST calls for a password change. One call sends the old and new passwords,
 * and the other confirms the change with a TOTP code. Both calls decode a user id and an access
 * token.
 */
package com.jalveno.app.feature.passwordchange.data.network

import com.jalveno.app.feature.passwordchange.data.network.entity.LoginResponseDto
import com.jalveno.app.feature.passwordchange.data.network.entity.PasswordChange2FaRequest
import com.jalveno.app.feature.passwordchange.data.network.entity.PasswordChangeRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface PasswordChangeApi {
    /**
     * Retrofit leaves out the h-captcha-response header when captchaToken is null.
     */
    @POST("/v3/auth/change-password")
    suspend fun changePassword(
        @Header("h-captcha-response") captchaToken: String?,
        @Body body: PasswordChangeRequest
    ): LoginResponseDto

    @POST("/v3/auth/change-password/confirm-totp")
    suspend fun confirmPasswordChangeTotp(@Body body: PasswordChange2FaRequest): LoginResponseDto
}
