/*
 * Public entry point for the address-lists widget, forwarding data, selection and colors to the
 * Addresses composable and folding both padding values into the modifier.
 */
package com.jalveno.app.widget.addresslists

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.widget.addresslists.domain.entity.AddressesData
import com.jalveno.app.widget.addresslists.ui.compose.Addresses

@Composable
public fun AddressListsWidget(
    data: AddressesData,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    widgetColors: AddressListsWidgetColors = AddressListsWidgetColors.Default,
    horizontalPadding: Dp = 0.dp,
    verticalPadding: Dp = 0.dp,
    onPageAction: (Int) -> Unit,
    onPageSecondary: (Int) -> Unit = onPageAction,
) {
    Addresses(
        data = data,
        selectedIndex = selectedIndex,
        colors = widgetColors,
        modifier = modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding),
        onTabSelected = onPageAction,
        onPageChanged = onPageSecondary,
    )
}
