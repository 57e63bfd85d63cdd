/*
 * Stacks the destination address and, when present, the refund address in one column, 16 dp apart.
 */
package com.jalveno.app.features.processing.ui.shared.compose.addresses

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TransactionAddresses(
    state: TransactionAddressesState,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        DestinationAddress(
            state = state.destinationAddressState,
        )

        // A null refundAddressState omits the refund block and its padding; the destination block
        // always renders.
        if (state.refundAddressState != null) {
            RefundAddress(
                modifier = Modifier.padding(top = 16.dp),
                state = state.refundAddressState
            )
        }
    }
}
