/*
 * Collects the design values for menus: colours and shapes as tokens that colorFor and toShape
 * resolve, plus elevation and sizes as concrete dp.
 */
package com.jalveno.app.compose.common.menu.tokens

import androidx.compose.ui.unit.dp

object MenuTokens {
    val containerColor = ColorSchemeKeyTokens.Surface
    val containerElevation = ElevationTokens.level3
    val containerShape = ShapeKeyTokens.CornerExtraSmall
    val containerSurfaceTintLayerColor = ColorSchemeKeyTokens.SurfaceTint
    val containerHeight = 48.0.dp
    val itemLabelTextColor = ColorSchemeKeyTokens.OnSurface
    /**
     * Each val refers only to ones declared above it, which matters because object properties
     * initialise in order. Through this chain the item icon, disabled and hover colours all
     * resolve to OnSurface, so changing itemLabelTextColor changes every one of them.
     */
    val itemLeadingIconColor = itemLabelTextColor
    val itemTrailingIconColor = itemLeadingIconColor
    val itemDisabledLabelTextColor = itemTrailingIconColor
    val itemLabelTextFont = TypographyKeyTokens.LabelLarge
    val itemDisabledLeadingIconColor = itemDisabledLabelTextColor
    val dividerColor = ColorSchemeKeyTokens.SurfaceVariant
    val listItemHoverLayerColor = itemDisabledLeadingIconColor
    /**
     * From here the supporting text, disabled label, leading icon, selected container, focus and
     * press layer colours all chain to OnSurfaceVariant. listItemTrailingIconColor goes back to
     * OnSurface through the hover colour.
     */
    val listItemSupportingTextColor = ColorSchemeKeyTokens.OnSurfaceVariant
    val listItemSupportingTextDisabledColor = listItemSupportingTextColor
    val listItemDisabledLabelTextColor = listItemSupportingTextDisabledColor
    val listItemLeadingIconSize = 24.0.dp
    val listItemLeadingIconColor = listItemDisabledLabelTextColor
    val listItemTrailingIconColor = listItemHoverLayerColor
    val listItemSelectedContainerColor = listItemLeadingIconColor
    val listItemFocusLayerColor = listItemSelectedContainerColor
    val listItemPressedLayerColor = listItemFocusLayerColor
    val listItemPressLayerColor = listItemPressedLayerColor
    val listItemTrailingIconSize = 24.0.dp
}
