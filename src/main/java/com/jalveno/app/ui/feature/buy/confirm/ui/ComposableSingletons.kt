/*
 * Holds two fixed composable lambdas for the confirm screen. lambda-1 ignores its Boolean argument
 * and always draws the buy progress widget at the WalletAddress step with no error, full width,
 * with optionalPadding of 18 dp horizontal, 4 dp top and 16 dp bottom. lambda-2 ignores its
 * content argument and passes lambda-1 to ChMainTheme.
 */
package com.jalveno.app.ui.feature.buy.confirm.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.widget.buy.progressinfo.BuyProgressInfoWidget
import com.jalveno.app.widget.buy.progressinfo.BuyProgressInfoWidgetParams
import com.jalveno.app.widget.buy.progressinfo.BuyProgressStep

internal object `ComposableSingletons$ConfirmFragmentKt` {
    val `lambda-1`: @Composable (Boolean) -> Unit = { _ ->
        BuyProgressInfoWidget(
            BuyProgressInfoWidgetParams(
                step = BuyProgressStep.WalletAddress,
                isError = false,
            ),
            Modifier.optionalPadding(horizontal = 18.dp, top = 4.dp, bottom = 16.dp).fillMaxWidth(),
        )
    }

    val `lambda-2`: @Composable (() -> Unit) -> Unit = { _ ->
        ChMainTheme(`lambda-1`)
    }
}
