/*
 * Maps a snapshot of login state, login method, account-info loading state and account data to the
 * Mode shown by the welcome widget. resolveMode is the entry point: it branches on the login
 * state, then on the login method, and fills the texts through two private helpers. The VIP label
 * reads the current account data from AuthDataFeature, not the snapshot passed in.
 */
package com.jalveno.app.widget.auth.welcome.domain

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.AccountData
import com.jalveno.app.sdk.api.auth.login.entity.LoginMethod
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.settings.accountinfo.entity.AccountInfoState
import com.jalveno.app.widget.auth.welcome.R
import com.jalveno.app.widget.auth.welcome.domain.entity.DetectModeData
import com.jalveno.app.widget.auth.welcome.domain.entity.Mode
import com.jalveno.app.widget.auth.welcome.domain.entity.SocialNetwork
import javax.inject.Inject

class DetectModeInteractor @Inject constructor(
    private val authData: AuthDataFeature,
) {

    /**
     * Prefers the email, then the user id with an "ID: " prefix; for example, no email and userId
     * 42 gives "ID: 42". With neither, the text is empty.
     */
    private fun accountTitle(accountData: AccountData): TextResource {
        return (accountData.email
            ?: accountData.userId?.let { "ID: $it" }
            ?: "").toTextResource()
    }

    /**
     * Uses a placeholder string resource when fullName is null.
     */
    private fun accountName(accountData: AccountData): TextResource {
        return accountData.fullName?.toTextResource() ?: R.string.account_name_placeholder.toTextResource()
    }

    internal fun resolveMode(data: DetectModeData): Mode {
        val account = authData.accountData.value
        return when (data.loginState) {
            LoginState.Unauthorized,
            LoginState.Loading -> Mode.Unauthorized
            // Anonymous sessions count as logged out, the same as Unauthorized and Loading.
            LoginState.AuthorizedAnonym -> Mode.Unauthorized
            LoginState.Authorized -> {
                when (data.loginMethod) {
                    // All four email-based methods share one mode. isLoading is true only while
                    // account info is in the Loading state.
                    LoginMethod.RegistrationConfirmCode,
                    LoginMethod.AnonymUpgradeConfirm,
                    LoginMethod.PasswordReset,
                    LoginMethod.EmailAndPassword -> Mode.AuthorizedWithEmail(
                        text = accountTitle(data.accountData),
                        isLoading = data.accountInfoState == AccountInfoState.Loading,
                        showVipStatusLabel = (account.isParticipantOfRatesAbTest && account.isVip()) || account.isSupportVipActive(),
                    )
                    LoginMethod.Google -> {
                        Mode.AuthorizedWithSocial(
                            socialNetwork = SocialNetwork.Google,
                            title = accountName(data.accountData),
                            subtitle = accountTitle(data.accountData),
                            isLoading = data.accountInfoState == AccountInfoState.Loading,
                            showVipStatusLabel = (account.isParticipantOfRatesAbTest && account.isVip()) || account.isSupportVipActive(),
                        )
                    }
                    LoginMethod.Anonym -> Mode.Unauthorized
                    // With no login method, an Authorized state still resolves to Unauthorized.
                    null -> Mode.Unauthorized
                }
            }
        }
    }
}
