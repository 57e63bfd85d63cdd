/*
 * Holds the widget's tab indicator color; Default reads the accent color from AppTheme, so it can
 * only be read during composition.
 */
package com.jalveno.app.widget.addresslists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import theme.AppTheme

@Immutable
public data class AddressListsWidgetColors(
    val tabIndicatorColor: Color,
) {
    public companion object {
        public val Default: AddressListsWidgetColors
            @Composable get() = AddressListsWidgetColors(
                tabIndicatorColor = AppTheme.colors.accent,
            )
    }
}
