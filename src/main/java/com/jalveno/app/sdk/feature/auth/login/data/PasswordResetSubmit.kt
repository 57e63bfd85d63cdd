/*
 * Finishes a password reset. Without a 2FA code it sends the reset code with the new password;
 * with one, it calls the TOTP endpoint with the reset code and the 2FA code.
 */
package com.jalveno.app.sdk.feature.auth.login.data

import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.feature.auth.login.data.network.entity.AuthNewPasswordRequest
import com.jalveno.app.sdk.feature.auth.login.domain.entity.ServerLoginRequest

internal suspend fun LoginRepositoryImpl.submitPasswordReset(
    request: ServerLoginRequest.WithNewPassword,
): UserAuthData = if (request.code2factor == null) {
    authApi.confirmPasswordReset(
        request = AuthNewPasswordRequest(
            code = request.code,
            newPassword = request.newPassword,
        )
    ).payload
} else {
    // The new password is not included in this request.
    authApi.confirmPasswordResetTotp(
        request = AuthNewPasswordRequest(
            code = request.code,
            code2Factor = request.code2factor,
        )
    ).payload
}
