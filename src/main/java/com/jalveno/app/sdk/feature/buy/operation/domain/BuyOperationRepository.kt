/*
 * Contract for submitting a buy and getting back where to send the user next.
 */
package com.jalveno.app.sdk.feature.buy.operation.domain

import com.jalveno.app.sdk.feature.buy.operation.domain.entity.BuyOperationInfo
import com.jalveno.app.sdk.feature.buy.operation.domain.entity.ProviderRedirectInfo

interface BuyOperationRepository {
    suspend fun buy(
        operationInfo: BuyOperationInfo,
        requiresCaptcha: Boolean = false,
    ): ProviderRedirectInfo
}
