/*
 * Turns each kind of login request into a SocialLoginProcessingResult, which pairs the request to
 * send to the server with any social profile data gathered along the way. processLogin picks a
 * branch per LoginRequest variant. Only the Google variants call GoogleFeature; every other
 * variant copies its fields into the matching ServerLoginRequest and sets UserSocialsData.None.
 * syncGoogleUser is the separate sign-out step.
 */
package com.jalveno.app.sdk.feature.auth.login.domain

import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.auth.login.entity.SocialNetworkException
import com.jalveno.app.sdk.api.google.GoogleFeature
import com.jalveno.app.sdk.feature.auth.login.domain.entity.ServerLoginRequest
import com.jalveno.app.sdk.feature.auth.login.domain.entity.SocialLoginProcessingResult
import com.jalveno.app.sdk.feature.auth.login.domain.entity.UserSocialsData
import javax.inject.Inject

class SocialLoginInteractor @Inject constructor(
    private val googleFeature: GoogleFeature
) {

    // Without user data in the request, the Google account is fetched from the feature by signing
    // in; no account signed in fails the login.
    private suspend fun loginWithGoogle(
        request: LoginRequest.GoogleLogin?
    ): SocialLoginProcessingResult {
        // Falls back to googleFeature.signIn() when there is no request or the request carries no
        // userData, and throws SocialNetworkException if sign-in also returns null.
        val user = request?.userData ?: googleFeature.signIn()
            ?: throw SocialNetworkException("Google sign-in gave no account", IllegalStateException())
        // The account token becomes the server's idToken, and the whole user object goes along
        // with it; code2Fa is null on the sign-up path.
        val serverRequest = ServerLoginRequest.Google(
            user.token,
            request?.code2Fa,
            user,
        )
        // Only Google logins fill in social data, taking the name parts and email from the same
        // account used for the token.
        return SocialLoginProcessingResult(
            serverRequest,
            UserSocialsData.Google(user.fullName, user.firstName, user.email),
        )
    }

    /**
     * Signs the Google account out, as the session it served ends.
     */
    suspend fun syncGoogleUser() {
        googleFeature.signOut()
    }

    suspend fun processLogin(loginRequest: LoginRequest): SocialLoginProcessingResult {
        // The when has no else branch, so a new LoginRequest variant stops this from compiling
        // until it gets a branch here.
        return when (loginRequest) {
            is LoginRequest.Anonym -> {
                SocialLoginProcessingResult(
                    ServerLoginRequest.Anonym,
                    UserSocialsData.None,
                )
            }
            is LoginRequest.WithEmailAndPassword ->{
                SocialLoginProcessingResult(
                    ServerLoginRequest.WithEmailAndPassword(loginRequest.email, loginRequest.password, loginRequest.code2Fa),
                    UserSocialsData.None,
                )
            }
            is LoginRequest.WithPasswordReset -> {
                SocialLoginProcessingResult(
                    ServerLoginRequest.WithNewPassword(loginRequest.newPassword, loginRequest.code, loginRequest.code2Fa),
                    UserSocialsData.None,
                )
            }
            is LoginRequest.GoogleLogin -> loginWithGoogle(loginRequest)
            is LoginRequest.GoogleSignUp -> loginWithGoogle(null)
            is LoginRequest.WithAnonymUpgradeConfirm ->
                SocialLoginProcessingResult(
                    ServerLoginRequest.WithAnonymUpgradeConfirm(loginRequest.token),
                    UserSocialsData.None,
                )
            is LoginRequest.WithRegistrationConfirmCode ->
                SocialLoginProcessingResult(
                    ServerLoginRequest.WithRegistrationConfirmCode(loginRequest.email, loginRequest.code),
                    UserSocialsData.None,
                )
        }
    }

}
