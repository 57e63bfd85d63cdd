/*
 * Loads the current account info for the domain layer: fetchAccountInfo posts an empty
 * AccountInfoRequest through AccountInfoApi inside baseErrorWrapper with the injected
 * CriticalErrorHandler, and returns the AccountInfo that AccountInfoResponse.payload builds.
 */
package com.jalveno.app.sdk.feature.accountinfo.data

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.feature.accountinfo.data.network.AccountInfoApi
import com.jalveno.app.sdk.feature.accountinfo.data.network.entity.AccountInfoRequest
import com.jalveno.app.sdk.feature.accountinfo.domain.AccountInfoRepository
import com.jalveno.app.sdk.feature.accountinfo.domain.entity.AccountInfo
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class AccountInfoRepositoryImpl @Inject constructor(
    private val api: AccountInfoApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers,
) : AccountInfoRepository {

    /**
     * The whole call, including the payload mapping and its timestamp parsing, runs on the
     * dispatcher from dispatchers.unconfinedDispatcher() and inside the wrapper, so any parse
     * exception is raised within that scope.
     */
    override suspend fun fetchAccountInfo(): AccountInfo = withContext(
        dispatchers.unconfinedDispatcher()
    ) {
        baseErrorWrapper(criticalErrorHandler) {
            api.getAccountInfo(AccountInfoRequest()).payload
        }
    }

}
