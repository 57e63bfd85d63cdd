package com.jalveno.app.sdk.feature.buy.providers.domain.entity

import com.jalveno.app.sdk.api.buy.providers.entity.BuyProvidersError
import com.jalveno.app.sdk.api.buy.providers.entity.ProviderInfo

/**
 * What ProvidersLoadInteractor.load gives the store: the providers, or the error to report.
 */
sealed interface ProvidersLoadResult {
    data class Success(val providers: List<ProviderInfo>) : ProvidersLoadResult
    data class Error(val error: BuyProvidersError) : ProvidersLoadResult
}
