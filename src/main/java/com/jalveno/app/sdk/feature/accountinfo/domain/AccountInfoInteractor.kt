/*
 * Refreshes account data by fetching it from the repository, mapping it to the auth feature's
 * UserAccountData and passing it to AuthDataFeature.updateAccountData.
 */
package com.jalveno.app.sdk.feature.accountinfo.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.UserAccountData
import com.jalveno.app.sdk.feature.accountinfo.domain.entity.AccountInfo
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class AccountInfoInteractor @Inject constructor(
    private val repository: AccountInfoRepository,
    private val authDataFeature: AuthDataFeature,
    private val dispatchers: Dispatchers
) {
    /**
     * Runs on the unconfined dispatcher; if the fetch throws, the exception reaches the caller and
     * the auth data is not updated.
     */
    suspend fun refresh() = withContext(dispatchers.unconfinedDispatcher()) {
        val accountInfo = repository.fetchAccountInfo()

        authDataFeature.updateAccountData(
            accountInfo.toUserAccountData()
        )
    }
}

/**
 * Copies each field one to one, including nulls, except isRatesAbTestEnabled, which becomes
 * isParticipantOfRatesAbTest.
 */
private fun AccountInfo.toUserAccountData(): UserAccountData {
    return UserAccountData(
        email = email,
        isParticipantOfRatesAbTest = isRatesAbTestEnabled,
        isRatesAbTestEnabledAssignedAt = isRatesAbTestEnabledAssignedAt,
        ratesStatus = ratesStatus,
        vipExpiresAt = vipExpiresAt,
        isSupportVip = isSupportVip,
        supportVipExpiresAt = supportVipExpiresAt,
    )
}
