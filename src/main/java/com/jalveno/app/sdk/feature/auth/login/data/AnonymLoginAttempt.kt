package com.jalveno.app.sdk.feature.auth.login.data

import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.feature.auth.login.domain.entity.ServerLoginRequest

// Repeats the anonymous login with the captcha step enabled.
internal suspend fun LoginRepositoryImpl.anonymLoginAttempt(
    request: ServerLoginRequest.Anonym
): UserAuthData = loginAnonym(request, true)
