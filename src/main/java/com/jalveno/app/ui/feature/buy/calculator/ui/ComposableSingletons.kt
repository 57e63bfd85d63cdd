/*
 * Two composable lambdas for the buy-flow progress header. One draws BuyProgressInfoWidget at the
 * calculator step, padded and full width. The other passes that lambda to ChMainTheme.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.widget.buy.progressinfo.BuyProgressInfoWidget
import com.jalveno.app.widget.buy.progressinfo.BuyProgressInfoWidgetParams
import com.jalveno.app.widget.buy.progressinfo.BuyProgressStep

// Progress indicator shown on the calculator step of the buy flow.
internal val calculatorProgressInfo: @Composable (Boolean) -> Unit = {
    BuyProgressInfoWidget(
        BuyProgressInfoWidgetParams(BuyProgressStep.Calculator),
        Modifier
            .smartPadding(top = 18.dp, bottom = 4.dp, horizontal = 16.dp)
            .fillMaxWidth(),
    )
}

/**
 * The function argument this lambda receives is not read. ChMainTheme always gets
 * calculatorProgressInfo, so the header looks the same for every caller.
 */
internal val calculatorProgressHeader: @Composable (() -> Unit) -> Unit = {
    ChMainTheme(calculatorProgressInfo)
}
