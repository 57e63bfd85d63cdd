/*
 * Turns the API-level Code2FaParams into the feature's parcelable Code2FaScreenParams and wraps a
 * Code2FactorFragment built from them in an AnimatedScreen. getFragmentScreen calls
 * toScreenParams, which picks the screen Mode from the API mode and hands off to
 * buildScreenParams, which copies the fields of each flow variant into its screen-side
 * counterpart.
 */
package com.jalveno.app.ui.feature.code2fa

import com.jalveno.app.ui.api.code2fa.UiCode2FaFeature
import com.jalveno.app.ui.api.code2fa.entity.Code2FaFlow
import com.jalveno.app.ui.api.code2fa.entity.Code2FaMode
import com.jalveno.app.ui.api.code2fa.entity.Code2FaParams
import com.jalveno.app.ui.feature.code2fa.ui.Code2FaScreenParams
import com.jalveno.app.ui.feature.code2fa.ui.Code2FactorFragment
import com.jalveno.app.ui.feature.code2fa.ui.LoginWithEmailAndPassword
import com.jalveno.app.ui.feature.code2fa.ui.LoginWithGoogle
import com.jalveno.app.ui.feature.code2fa.ui.Mode
import com.jalveno.app.ui.feature.code2fa.ui.PasswordChange
import com.jalveno.app.ui.feature.code2fa.ui.PasswordReset
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiCode2FaFeatureImpl @Inject constructor() : UiCode2FaFeature {

    override fun getFragmentScreen(params: Code2FaParams, animation: Animation): AnimatedScreen {
        // The conversion runs once, before the screen is built, so every fragment the lambda
        // creates receives this same Code2FaScreenParams instance.
        val screenParams = params.toScreenParams()
        return AnimatedScreen(animation = animation) { factory ->
            Code2FactorFragment.newInstance(screenParams)
        }
    }
}

/**
 * Both branches share buildScreenParams and differ only in Mode; for example, WithBottomNav yields
 * Mode.WithBottomNav with the flow mapped exactly as for FullScreen.
 */
fun Code2FaParams.toScreenParams(): Code2FaScreenParams = when (this.mode) {
    Code2FaMode.FullScreen -> buildScreenParams(this, Mode.FullScreen)
    Code2FaMode.WithBottomNav -> buildScreenParams(this, Mode.WithBottomNav)
}

/**
 * Maps each Code2FaFlow variant field by field to the matching screen flow. For LoginWithGoogle, a
 * request without userData still gets a non-null token through orEmpty, while fullName, firstName
 * and email stay null.
 */
private fun buildScreenParams(params: Code2FaParams, mode: Mode): Code2FaScreenParams =
    Code2FaScreenParams(
        flow = when (val flow = params.flow) {
            is Code2FaFlow.LoginWithEmailAndPassword -> LoginWithEmailAndPassword(
                email = flow.loginRequest.email,
                password = flow.loginRequest.password,
                code2Fa = flow.loginRequest.code2Fa,
            )
            is Code2FaFlow.LoginWithGoogle -> LoginWithGoogle(
                code2Fa = flow.loginRequest.code2Fa,
                token = flow.loginRequest.userData?.token.orEmpty(),
                fullName = flow.loginRequest.userData?.fullName,
                firstName = flow.loginRequest.userData?.firstName,
                email = flow.loginRequest.userData?.email,
            )
            is Code2FaFlow.PasswordChange -> PasswordChange(
                oldPassword = flow.params.oldPassword,
                newPassword = flow.params.newPassword,
                code2Fa = flow.params.code2Fa,
            )
            is Code2FaFlow.PasswordReset -> PasswordReset(
                email = flow.loginRequest.email,
                code2Fa = flow.loginRequest.code2Fa,
                newPassword = flow.loginRequest.newPassword,
                code = flow.loginRequest.code,
            )
        },
        mode = mode,
    )
