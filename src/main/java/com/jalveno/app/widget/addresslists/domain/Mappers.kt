/*
 * Maps address data into the widget's view models: toAddressView builds one AddressView per
 * Address, preferring currency metadata and falling back to the address's own ticker and icon, and
 * toPageState converts a list state into a page state, running a caller-supplied transform over
 * the addresses.
 */
package com.jalveno.app.widget.addresslists.domain

import com.jalveno.app.sdk.api.addresses.entity.Address
import com.jalveno.app.sdk.api.addresses.entity.ListState
import com.jalveno.app.sdk.api.addresses.entity.getTicker
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getInvertedNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getNetworkColor
import com.jalveno.app.widget.addresslists.domain.entity.AddressView
import com.jalveno.app.widget.addresslists.domain.entity.PageState
import kotlinx.collections.immutable.PersistentList

public fun Address.toAddressView(
    currency: Currency?,
    isLightTheme: Boolean,
): AddressView {
    // Without a currency, the network, extra-id label and both colors stay null, while the icon
    // and ticker fall back to the address's own values.
    return AddressView(
        id = id,
        label = label?.takeUnless { it.isBlank() } ?: getTicker(),
        address = address,
        coinIconUrl = currency?.colorIconUrl ?: iconUrl,
        coinTicker = currency?.tickerUpper ?: getTicker(),
        coinNetwork = currency?.network,
        extraId = extraId,
        extraIdLabel = currency?.extraIdName,
        coinFallbackIconUrl = iconUrl,
        primaryColorNetwork = currency?.getNetworkColor(isLightTheme),
        secondaryColorNetwork = currency?.getInvertedNetworkColor(isLightTheme),
    )
}

/**
 * Maps a list state to a page state; while additional loading runs, existing data is shown as loading.
 */
public suspend fun ListState.toPageState(
    transform: suspend (List<Address>) -> PersistentList<AddressView>,
    isAdditionalLoading: Boolean,
    isAvailable: Boolean = true,
): PageState {
    // Availability is checked first, so an unavailable page hides any list state.
    if (!isAvailable) {
        return PageState.NotAvailable
    }
    // None shows as loading; an error with data keeps the data, shown as Data or DataAndLoading
    // depending on isAdditionalLoading; any other state also maps to NoneAndLoading.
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
