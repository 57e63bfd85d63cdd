/*
 * Sends the token from a WithAnonymUpgradeConfirm request to authApi.confirmAnonymUpgrade and
 * returns the response payload as UserAuthData, with no error mapping of its own.
 */
package com.jalveno.app.sdk.feature.auth.login.data

import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.feature.auth.login.data.network.entity.AuthAnonymUpgradeConfirmRequest
import com.jalveno.app.sdk.feature.auth.login.domain.entity.ServerLoginRequest

internal suspend fun LoginRepositoryImpl.anonymUpgradeConfirmStep(
    anonymUpgradeConfirm: ServerLoginRequest.WithAnonymUpgradeConfirm
): UserAuthData {
    // Only the token field goes into the request body, and the payload is returned without checks.
    return authApi.confirmAnonymUpgrade(
        request = AuthAnonymUpgradeConfirmRequest(
            token = anonymUpgradeConfirm.token
        )
    ).payload
}
