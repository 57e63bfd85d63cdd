/*
 * Places a buy through the repository and, once that call returns, records the destination address
 * as a recent one before handing back the provider redirect.
 */
package com.jalveno.app.sdk.feature.buy.operation.domain

import com.jalveno.app.sdk.api.addresses.AddressesFeature
import com.jalveno.app.sdk.api.addresses.entity.RecentAddressCreation
import com.jalveno.app.sdk.feature.buy.operation.domain.entity.BuyOperationInfo
import com.jalveno.app.sdk.feature.buy.operation.domain.entity.ProviderRedirectInfo
import javax.inject.Inject

class BuyOperationInteractor @Inject constructor(
    private val repository: BuyOperationRepository,
    private val addressesFeature: AddressesFeature,
) {
    suspend operator fun invoke(info: BuyOperationInfo): ProviderRedirectInfo {
        // The captcha flag keeps its default of false, and a failure here throws before the
        // address is saved.
        val redirect = repository.buy(info)

        addressesFeature.saveRecentAddress(
            RecentAddressCreation(
                address = info.address,
                coinTicker = info.toCurrencyTicker.lowercase(),
                extraId = info.extraId,
            ),
        )

        return redirect
    }
}
