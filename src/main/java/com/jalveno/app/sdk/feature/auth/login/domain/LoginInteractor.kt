/*
 * Runs a login in two stages and then stores the result: SocialLoginInteractor turns the caller's
 * request into a server request plus any social profile, ServerLoginInteractor makes the matching
 * server call, and AuthDataFeature receives the auth data and, for Google, the personal data.
 * Logout starts from the login method AuthDataFeature has stored, runs that method's undo step,
 * then lets AuthDataFeature log out.
 */
package com.jalveno.app.sdk.feature.auth.login.domain

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.UserPersonalData
import com.jalveno.app.sdk.api.auth.login.entity.LoginMethod
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.feature.auth.login.domain.entity.ServerLoginRequest
import com.jalveno.app.sdk.feature.auth.login.domain.entity.UserData
import com.jalveno.app.sdk.feature.auth.login.domain.entity.UserSocialsData
import javax.inject.Inject

class LoginInteractor @Inject constructor(
    private val authDataFeature: AuthDataFeature,
    private val socialLoginInteractor: SocialLoginInteractor,
    private val serverLoginInteractor: ServerLoginInteractor
) {

    /**
     * Dispatches on the server request type; each branch pairs the server's auth data with the
     * social data from the first stage, and a failed server call propagates to the caller.
     */
    private suspend fun doLogin(loginRequest: LoginRequest): UserData {
        val processLoginSocialsData = socialLoginInteractor.processLogin(loginRequest)
        return when (val serverLoginRequest = processLoginSocialsData.serverLoginRequest) {
            is ServerLoginRequest.WithEmailAndPassword -> {
                val userAuthData = serverLoginInteractor.loginWithEmailAndPassword(
                    serverLoginRequest
                )
                UserData(userAuthData, processLoginSocialsData.userSocialsData)
            }

            is ServerLoginRequest.WithAnonymUpgradeConfirm -> {
                val userAuthData = serverLoginInteractor.upgradeAnonym(serverLoginRequest)
                UserData(userAuthData, processLoginSocialsData.userSocialsData)
            }

            is ServerLoginRequest.WithRegistrationConfirmCode -> {
                val userAuthData = serverLoginInteractor.confirmRegistration(
                    serverLoginRequest
                )
                UserData(userAuthData, processLoginSocialsData.userSocialsData)
            }

            is ServerLoginRequest.WithNewPassword -> {
                val userAuthData = serverLoginInteractor.resetPassword(serverLoginRequest)
                UserData(userAuthData, processLoginSocialsData.userSocialsData)
            }

            is ServerLoginRequest.Google -> {
                // Only the Google branch catches failures, so syncGoogleUser runs when the server
                // call fails, before the same exception reaches the caller.
                try {
                    val userAuthData = serverLoginInteractor.loginWithGoogle(serverLoginRequest)
                    UserData(userAuthData, processLoginSocialsData.userSocialsData)
                } catch (ex: Exception) {
                    // Same cleanup as logging out of a Google session, then rethrow
                    runLoginMethod(LoginMethod.Google)
                    throw ex
                }
            }

            is ServerLoginRequest.Anonym -> {
                val userAuthData = serverLoginInteractor.loginAnonym(serverLoginRequest)
                UserData(userAuthData, processLoginSocialsData.userSocialsData)
            }
        }
    }

    /**
     * Returns the same request it received; storage happens only after the server call succeeds,
     * so a failed login writes nothing to AuthDataFeature.
     */
    suspend fun login(loginRequest: LoginRequest): LoginRequest {
        val userData = doLogin(loginRequest)
        if (userData != null) {
            // Only Google logins carry a profile; None maps to null, so personal data is left as
            // it was.
            val userPersonalData: UserPersonalData? = when (val socialsData = userData.socialsData) {
                is UserSocialsData.Google -> {
                    UserPersonalData(
                        fullName = socialsData.fullName,
                        firstName = socialsData.firstName,
                        email = socialsData.email,
                    )
                }

                is UserSocialsData.None -> null
            }
            // Auth data is written first, with the original request, and personal data only when a
            // profile exists.
            authDataFeature.updateAuthData(loginRequest, userData.authData)
            if (userPersonalData != null) {
                authDataFeature.updatePersonalData(userPersonalData)
            }
        }
        return loginRequest
    }

    /**
     * Maps a login method to its undo step: server logout for every server-side method, a Google
     * sync for Google, and nothing when no method is stored.
     */
    private suspend fun runLoginMethod(loginMethod: LoginMethod?) {
        when (loginMethod) {
            null -> Unit

            LoginMethod.EmailAndPassword,
            LoginMethod.AnonymUpgradeConfirm,
            LoginMethod.RegistrationConfirmCode,
            LoginMethod.PasswordReset,
            LoginMethod.Anonym -> {
                serverLoginInteractor.logout()
            }

            LoginMethod.Google -> {
                socialLoginInteractor.syncGoogleUser()
            }
        }
    }

    /**
     * The stored method is read and acted on before authDataFeature.logout runs, so the undo step
     * matches how the user logged in.
     */
    suspend fun logout() {
        val loginMethod = authDataFeature.loginMethod
        runLoginMethod(loginMethod)
        authDataFeature.logout()
    }
}
