/*
 * Public entry point for the buy progress widget, which forwards the caller's params and modifier
 * unchanged to BuyProgressInfoRootNew.
 */
package com.jalveno.app.widget.buy.progressinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.buy.progressinfo.ui.compose.BuyProgressInfoRootNew

@Composable
fun BuyProgressInfoWidget(
    params: BuyProgressInfoWidgetParams,
    modifier: Modifier = Modifier,
) {
    BuyProgressInfoRootNew(modifier = modifier, params = params)
}
