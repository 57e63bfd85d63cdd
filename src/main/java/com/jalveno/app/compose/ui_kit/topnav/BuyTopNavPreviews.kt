/*
 * Holds two composable lambdas for previews: one renders an integer as centered text in the
 * counter color, the other fills a RowScope slot with a single drawable icon tinted in the primary
 * theme color.
 */
package com.jalveno.app.compose.ui_kit.topnav

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import theme.AppTheme

internal val drawIndexText: @Composable (Int) -> Unit = { index ->
    Text(
        text = index.toString(),
        style = AppTheme.typography.body,
        color = AppTheme.colors.counterText,
        textAlign = TextAlign.Center
    )
}

/**
 * As a RowScope extension, it can only be passed where a row-content slot is expected.
 */
internal val drawIconContent: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.d),
        tint = AppTheme.colors.primary
    )
}
