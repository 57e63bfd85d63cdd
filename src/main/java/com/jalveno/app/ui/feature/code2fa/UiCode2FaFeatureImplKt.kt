package com.jalveno.app.ui.feature.code2fa

import com.jalveno.app.ui.api.code2fa.entity.Code2FaFlow
import com.jalveno.app.ui.api.code2fa.entity.Code2FaMode
import com.jalveno.app.ui.api.code2fa.entity.Code2FaParams
import com.jalveno.app.ui.feature.code2fa.ui.Code2FaScreenParams
import com.jalveno.app.ui.feature.code2fa.ui.LoginWithEmailAndPassword
import com.jalveno.app.ui.feature.code2fa.ui.LoginWithGoogle
import com.jalveno.app.ui.feature.code2fa.ui.Mode
import com.jalveno.app.ui.feature.code2fa.ui.PasswordChange
import com.jalveno.app.ui.feature.code2fa.ui.PasswordReset

/**
 * This when must cover every Code2FaMode, so a new mode will not compile until it is mapped to a
 * screen Mode here.
 */
fun Code2FaParams.toScreenParams(): Code2FaScreenParams = when (this.mode) {
    Code2FaMode.FullScreen -> buildScreenParams(this, Mode.FullScreen)
    Code2FaMode.WithBottomNav -> buildScreenParams(this, Mode.WithBottomNav)
}

/**
 * Copies each API flow field by field into its UI-side type, which the Parcelable screen params
 * can hold. For Google login, a missing user data object gives an empty token, while the name and
 * email fields stay null.
 */
private fun buildScreenParams(params: Code2FaParams, mode: Mode): Code2FaScreenParams =
    Code2FaScreenParams(
        flow = when (val flow = params.flow) {
            is Code2FaFlow.LoginWithEmailAndPassword -> LoginWithEmailAndPassword(
                email = flow.data.email,
                password = flow.data.password,
                code2Fa = flow.data.code2Fa,
            )
            is Code2FaFlow.LoginWithGoogle -> LoginWithGoogle(
                code2Fa = flow.data.code2Fa,
                token = flow.data.googleUserData?.token.orEmpty(),
                fullName = flow.data.googleUserData?.fullName,
                firstName = flow.data.googleUserData?.firstName,
                email = flow.data.googleUserData?.email,
            )
            is Code2FaFlow.PasswordChange -> PasswordChange(
                oldPassword = flow.data.oldPassword,
                newPassword = flow.data.newPassword,
                code2Fa = flow.data.code2Fa,
            )
            is Code2FaFlow.PasswordReset -> PasswordReset(
                email = flow.data.email,
                code2Fa = flow.data.code2Fa,
                newPassword = flow.data.newPassword,
                code = flow.data.code,
            )
        },
        mode = mode,
    )
