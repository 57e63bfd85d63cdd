/*
 * Public entry point for the news coin widget; it passes its modifier and params unchanged to
 * NewsCoinRoot.
 */
package com.jalveno.app.widget.news.coin

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.news.coin.ui.compose.NewsCoinRoot

@Composable
fun NewsCoinWidget(
    modifier: Modifier = Modifier,
    params: NewsCoinWidgetParams,
) {
    NewsCoinRoot(
        modifier = modifier,
        params = params,
    )
}
