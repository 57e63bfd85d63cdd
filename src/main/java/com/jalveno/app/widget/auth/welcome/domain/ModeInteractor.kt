/*
 * Exposes the welcome widget's current Mode as a StateFlow. Account-info state, account data and
 * login state are combined into a DetectModeData snapshot, passed through
 * DetectModeInteractor.resolveMode, and shared in the environment coroutine scope. The initial
 * value is computed right away from the current values of the same sources, so collectors see a
 * mode before the first combined emission.
 */
package com.jalveno.app.widget.auth.welcome.domain

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.AccountData
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.settings.accountinfo.AccountInfoFeature
import com.jalveno.app.sdk.api.settings.accountinfo.entity.AccountInfoState
import com.jalveno.app.widget.auth.welcome.domain.entity.DetectModeData
import com.jalveno.app.widget.auth.welcome.domain.entity.Mode
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ModeInteractor @Inject constructor(
    authData: AuthDataFeature,
    accountInfo: AccountInfoFeature,
    login: AuthLoginFeature,
    detectMode: DetectModeInteractor,
    envCoroutineScope: EnvCoroutineScope,
) {

    /**
     * The login method is read from authData only when one of the three flows emits, so a change
     * to it alone triggers no new mode. WhileSubscribed stops the upstream collection once no
     * collectors remain.
     */
    val modeState: StateFlow<Mode> = combine(
        accountInfo.state,
        authData.accountData,
        login.state
    ) { accountInfoState: AccountInfoState, accountData: AccountData, loginState: LoginState ->
        DetectModeData(
            loginState = loginState,
            loginMethod = authData.loginMethod,
            accountInfoState = accountInfoState,
            accountData = accountData
        )
    }
        .map(detectMode::resolveMode)
        .stateIn(
            scope = envCoroutineScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = detectMode.resolveMode(
                DetectModeData(
                    loginState = login.state.value,
                    loginMethod = authData.loginMethod,
                    accountInfoState = accountInfo.state.value,
                    accountData = authData.accountData.value,
                )
            )
        )

}
