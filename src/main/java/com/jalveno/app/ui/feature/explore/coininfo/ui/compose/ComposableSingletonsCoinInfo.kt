/*
 * Holds two composable lambdas. The first shows a progress spinner tinted with the
 * progress_indicator color. The second stacks three coin info screens, each built from a sample
 * state made from its index and given callbacks that do nothing.
 */
package com.jalveno.app.ui.feature.explore.coininfo.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.ui.feature.explore.coininfo.R
import com.jalveno.app.ui.feature.explore.coininfo.ui.CoinInfoCallbacks

internal object ComposableSingletonsCoinInfo {
    val lambda1: @Composable () -> Unit = {
        CircularProgressIndicator(
            color = colorResource(R.color.progress_indicator)
        )
    }

    /**
     * The Boolean parameter is never read in the body.
     */
    val lambda2: @Composable (Boolean) -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Indexes 0, 1 and 2 each make one state. Because each screen has weight 1f, the three
            // share the column height equally after the two 8dp gaps.
            repeat(3) { index ->
                val viewState = createCoinInfoViewState(index)
                // Every callback returns Unit, so taps change nothing.
                coinInfoScreen(
                    state = { viewState },
                    modifier = Modifier.weight(1f),
                    callbacks = CoinInfoCallbacks(
                        onBack = { Unit },
                        onToggleWatchlist = { Unit },
                        onTabClick = { Unit },
                        onShowCreateAlertBottomSheet = { Unit },
                    )
                )
            }
        }
    }
}
