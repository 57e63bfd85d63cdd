package com.jalveno.app.ui.feature.auth.ui

import com.jalveno.app.sdk.api.auth.signup.AuthSignUpFeature
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpState
import com.jalveno.app.ui.api.auth.checkinbox.UiCheckInboxFeature
import com.jalveno.app.ui.api.auth.checkinbox.entity.CheckInboxParams
import com.jalveno.app.ui.api.auth.checkinbox.entity.Timeout
import com.jalveno.app.ui.feature.auth.ui.auth.AuthFragment
import com.jalveno.app.ui.feature.auth.ui.auth.AuthScreenParams
import com.jalveno.app.ui.feature.auth.ui.flow.AuthFlowFragment
import com.jalveno.app.ui.feature.auth.ui.flow.AuthFlowScreenParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * The screens of the auth flow: the flow itself, its auth (sign-up / log-in) screen, and the
 * check-inbox screen that follows a sign-up request.
 */
internal object Screens {

    fun AuthFlowScreen(params: AuthFlowScreenParams, animation: Animation) =
        AnimatedScreen(animation = animation) { AuthFlowFragment.newInstance(params) }

    fun authScreen(params: AuthScreenParams) = AnimatedScreen { AuthFragment.newInstance(params) }

    /**
     * Check inbox for the e-mail the sign-up request went to: its resend repeats the request, and
     * the resend waits while the sign-up feature's timer runs.
     */
    fun nextScreen(checkInboxFeature: UiCheckInboxFeature, signUpFeature: AuthSignUpFeature): AnimatedScreen =
        checkInboxFeature.getFragmentScreen(
            CheckInboxParams(
                email = signUpFeature.getState().value.email.orEmpty(),
                isCredsOnMail = false,
                onTextButtonClick = { signUpFeature.retry() },
                timeoutState = signUpFeature.getState()
                    .filterIsInstance<SignUpState.WaitTimer>()
                    .map { Timeout(System.currentTimeMillis() + it.leftSec * 1000) },
            )
        )

    private val SignUpState.email: String?
        get() = when (this) {
            is SignUpState.WaitTimer -> params?.email
            is SignUpState.Loading -> params?.email
            is SignUpState.Ready -> params?.email
            is SignUpState.Error -> params?.email
        }
}
