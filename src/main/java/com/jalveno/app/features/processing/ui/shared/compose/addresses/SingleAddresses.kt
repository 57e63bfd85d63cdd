/*
 * Renders one transaction address, destination or refund, as a column of detail rows built from a
 * TransactionAddressState. DestinationAddress and RefundAddress differ only in the string
 * templates they fill with the coin and extra-id name. Both hand everything else to
 * TransactionAddress, which draws the address row and, only when an extra id exists, a second row
 * below it.
 */
package com.jalveno.app.features.processing.ui.shared.compose.addresses

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.compose.feature.transactions.TransactionDetail

@Composable
fun DestinationAddress(
    state: TransactionAddressState,
    modifier: Modifier = Modifier
) {
    // The extra-id subtitle is built even when addressExtraId is null, and it falls back to the
    // generic ExtraId label when the state has no name, so a null name and coin "XRP" fill the
    // template with that label and "XRP".
    TransactionAddress(
        modifier = modifier,
        address = state.address,
        subtitle = stringResource(
            id = R.string.Transaction_DestinationAddress_SubtitleTemplate,
            state.coin
        ),
        addressExtraId = state.addressExtraId,
        addressExtraIdSubtitle = stringResource(
            R.string.Processing_DestinationAddressExtraId_SubtitleTemplate,
            state.addressExtraIdName ?: stringResource(id = R.string.ExtraId),
            state.coin
        ),
        network = state.network,
        primaryColorNetwork = state.primaryColorNetwork,
        secondaryColorNetwork = state.secondaryColorNetwork
    )
}

@Composable
fun RefundAddress(
    state: TransactionAddressState,
    modifier: Modifier = Modifier
) {
    // Mirrors DestinationAddress except for the two refund templates, so any change to the
    // argument mapping belongs in both.
    TransactionAddress(
        modifier = modifier,
        address = state.address,
        subtitle = stringResource(
            id = R.string.Processing_RefundAddress_SubtitleTemplate,
            state.coin
        ),
        addressExtraId = state.addressExtraId,
        addressExtraIdSubtitle = stringResource(
            R.string.Processing_RefundAddressExtraId_SubtitleTemplate,
            state.addressExtraIdName ?: stringResource(id = R.string.ExtraId),
            state.coin
        ),
        network = state.network,
        primaryColorNetwork = state.primaryColorNetwork,
        secondaryColorNetwork = state.secondaryColorNetwork
    )
}

@Composable
fun TransactionAddress(
    modifier: Modifier = Modifier,
    address: String,
    subtitle: String,
    addressExtraId: String?,
    addressExtraIdSubtitle: String,
    network: String?,
    primaryColorNetwork: String?,
    secondaryColorNetwork: String?,
) {
    // The two network colour strings reach TransactionDetail through its subtitle and label slots.
    Column(
        modifier = modifier
    ) {
        // The address row is always shown expanded (badge beside the long address). The extra-id row never is.
        TransactionDetail(
            text = { subtitle },
            title = { address },
            networkType = { network },
            subtitle = { primaryColorNetwork },
            label = { secondaryColorNetwork },
            expanded = true
        )
        // A null extra id drops the second row and its 16 dp gap, while an empty string still
        // renders it.
        if (addressExtraId != null) {
            TransactionDetail(
                text = { addressExtraIdSubtitle },
                title = { addressExtraId },
                modifier = Modifier.padding(top = 16.dp)
            )
        }
    }
}
