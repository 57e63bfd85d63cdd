package com.jalveno.app.ui.feature.passwordreset

import com.jalveno.app.ui.api.auth.passwordreset.entity.SetNewPasswordParams
import com.jalveno.app.ui.feature.passwordreset.ui.setpassword.SetPasswordScreenParams

/**
 * Carries the email and code over unchanged into the screen's own params type.
 */
internal fun SetNewPasswordParams.toSetPasswordScreenParams(): SetPasswordScreenParams {
    return buildSetPasswordScreenParams(this)
}

private fun buildSetPasswordScreenParams(source: SetNewPasswordParams) = SetPasswordScreenParams(
    email = source.email,
    code = source.code
)
