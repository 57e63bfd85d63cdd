/*
 * Source of account info for the interactor, fetched by a suspending call.
 */
package com.jalveno.app.sdk.feature.accountinfo.domain

import com.jalveno.app.sdk.feature.accountinfo.domain.entity.AccountInfo

internal interface AccountInfoRepository {
    suspend fun fetchAccountInfo(): AccountInfo
}
