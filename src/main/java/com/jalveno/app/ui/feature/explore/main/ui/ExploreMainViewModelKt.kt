package com.jalveno.app.ui.feature.explore.main.ui

import com.jalveno.app.sdk.api.auth.login.entity.LoginState

/**
 * True only for LoginState.Authorized; every other login state counts as not authorized.
 */
internal val LoginState.isAuthorized: Boolean
    get() = (this is LoginState.Authorized)
