/*
 * Draws a section header row with the text of a string resource and a horizontal divider after it,
 * both centred vertically.
 */
package com.jalveno.app.compose.feature.explore.news

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import theme.AppTheme

/**
 * The caller's modifier goes only on the Row, so padding or width set by the caller shapes the
 * whole header.
 */
@Composable
internal fun PeriodTitle(
    @StringRes id: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id),
            color = colorResource(R.color.h),
            style = AppTheme.typography.body,
        )
        // Material's Divider fills the width left to it, so after the text is measured the line
        // stretches to the row's end, 10dp from the text.
        Divider(
            modifier = Modifier.padding(start = 10.dp),
            color = colorResource(R.color.d),
        )
    }
}
