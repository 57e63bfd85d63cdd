package com.jalveno.app.widget.addresslists.domain

import c90.b_2
import com.jalveno.app.sdk.api.addresses.entity.Address
import com.jalveno.app.sdk.api.addresses.entity.ListState
import com.jalveno.app.sdk.api.addresses.entity.getTicker
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getInvertedNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getNetworkColor
import com.jalveno.app.widget.addresslists.domain.entity.AddressView
import com.jalveno.app.widget.addresslists.domain.entity.PageState

/**
 * When currency is present, its name and icon win over the address's own; without it, the network
 * fields and the extra-id name stay null.
 */
public fun Address.convert(
    currency: Currency?,
    isLightTheme: Boolean,
): AddressView {
    return AddressView(
        id,
        label?.takeUnless { it.isBlank() } ?: getTicker(),
        address,
        currency?.name ?: currencyName,
        currency?.colorIconUrl ?: iconUrl,
        currency?.extraIdName,
        extraId,
        currency?.network,
        currency?.networkName,
        currency?.getNetworkColor(isLightTheme),
        currency?.getInvertedNetworkColor(isLightTheme),
    )
}

/**
 * Maps a list state to a page state; while additional loading runs, existing data is shown as loading.
 */
public suspend fun ListState.toPageState(
    transform: suspend (List<Address>) -> b_2<AddressView>,
    isAdditionalLoading: Boolean,
    isAvailable: Boolean = true,
): PageState {
    // Unavailability overrides any list state, including loaded data.
    if (!isAvailable) {
        return PageState.NotAvailable
    }
    return when (this) {
        is ListState.None -> PageState.NoneAndLoading
        is ListState.NoneAndError -> PageState.NoneAndError
        is ListState.NoneAndLoading -> PageState.NoneAndLoading
        is ListState.Data -> {
            if (isAdditionalLoading) {
                PageState.DataAndLoading(transform(addresses))
            } else {
                PageState.Data(transform(addresses))
            }
        }

        is ListState.DataAndError -> {
            if (isAdditionalLoading) {
                PageState.DataAndLoading(transform(addresses))
            } else {
                PageState.Data(transform(addresses))
            }
        }

        is ListState.DataAndLoading -> PageState.DataAndLoading(transform(addresses))
        else -> PageState.NoneAndLoading
    }
}
