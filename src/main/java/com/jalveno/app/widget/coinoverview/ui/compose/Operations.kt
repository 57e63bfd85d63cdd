/*
 * Shows a row with a Buy button and an Exchange button, each included only when OperationsInfo
 * allows it, and routes clicks to the matching callback. defaultInfo provides an instance with
 * both operations allowed.
 */
package com.jalveno.app.widget.coinoverview.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.ui_kit.buttons.api.SecondaryButtonL
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.widget.coinoverview.R
import com.jalveno.app.widget.coinoverview.ui.OperationsCallbacks
import com.jalveno.app.widget.coinoverview.ui.OperationsInfo

@Composable
fun Operations(
    infoProvider: () -> OperationsInfo,
    modifier: Modifier = Modifier,
    callbacks: OperationsCallbacks,
) {
    // If neither operation is allowed, no Row is emitted, so the passed modifier's padding or size
    // takes no space.
    infoProvider().let { info ->
        if (info.canBuy || info.canExchange) {
            Row(modifier = modifier) {
                // Both buttons use weight(1f), so together they split the width equally and a
                // single one fills the row.
                if (info.canBuy) {
                    SecondaryButtonL(
                        stringResource(R.string.operations_buy),
                        modifier = Modifier.weight(1f),
                        onClick = callbacks.onBuy
                    )
                }
                // The 8dp gap is added only when both buttons are present, so a lone button gets
                // no stray spacing.
                if (info.canBuy && info.canExchange) {
                    sizedSpacer(width = 8.dp)
                }
                if (info.canExchange) {
                    PrimaryButtonL(
                        stringResource(R.string.operations_exchange),
                        modifier = Modifier.weight(1f),
                        enabled = true,
                        onClick = callbacks.onExchange
                    )
                }
            }
        }
    }
}

internal fun defaultInfo(): OperationsInfo {
    return OperationsInfo(
        canBuy = true,
        canExchange = true,
    )
}
