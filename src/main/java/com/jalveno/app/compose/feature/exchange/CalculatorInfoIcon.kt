/*
 * Draws the calculator info icon at a fixed 24 dp, tinted with the calculator_info_icon colour
 * resource, for use inside a Row.
 */
package com.jalveno.app.compose.feature.exchange

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon

/**
 * The RowScope receiver limits calls to a Row's content, although the body uses no RowScope
 * member.
 */
@Composable
internal fun RowScope.calculatorInfoIcon() {
    Icon(
        painterResource(R.drawable.ic_calculator_info),
        Modifier.size(24.dp),
        colorResource(R.color.calculator_info_icon),
    )
}
