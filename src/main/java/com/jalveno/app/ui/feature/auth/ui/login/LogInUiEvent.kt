/*
 * Defines the closed set of actions the login screen can be told to perform: open a link, open
 * password reset, show an error, or open 2FA.
 */
package com.jalveno.app.ui.feature.auth.ui.login

import com.jalveno.app.ui.api.code2fa.entity.Code2FaParams

sealed interface LogInUiEvent {
    class OpenLink(
        val linkResourceId: Int,
        val websiteBaseUrl: String,
    ) : LogInUiEvent

    data object OpenPasswordReset : LogInUiEvent

    class ShowError(
        val message: String,
    ) : LogInUiEvent

    class Open2Fa(
        val params: Code2FaParams,
    ) : LogInUiEvent
}
