/*
 * Draws one tappable, fixed-height country row. It picks the background from the selection flag,
 * puts the flag image, the name and an optional check mark in a centered Row, and can emit a
 * divider before the row.
 */
package com.jalveno.app.ui.feature.buy.countries.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.ui.feature.buy.countries.R
import theme.AppTheme
import theme.withDefaults

/**
 * One country row: its flag (the placeholder when it has none), its name and a check when selected. A 0.5 dp
 * divider is drawn above the row when asked for.
 */
@Composable
fun CountryItem(
    countryName: String,
    flagImageId: Int?,
    isItemSelected: Boolean = false,
    showDivider: Boolean = false,
    onClick: () -> Unit = {},
) {
    // The interaction source is remembered so it survives recomposition; clickable and its ripple
    // share it.
    val interactionSource = remember { MutableInteractionSource() }
    val background = colorResource(if (isItemSelected) R.color.item_background_selected else R.color.item_background)
    // The divider is emitted as a sibling before the Box, not inside it, so whether it sits above
    // the row depends on the caller's layout.
    if (showDivider) {
        Divider(color = colorResource(R.color.divider), thickness = 0.5.dp)
    }
    // With the divider shown, the item takes 47.5 + 0.5 = 48 dp of height.
    Box(
        Modifier
            .fillMaxWidth()
            .height(47.5.dp)
            .background(background)
            .clickable(interactionSource, ripple(), role = Role.Button, onClick = onClick),
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // A null flagImageId falls back to the placeholder drawable, drawn at 24×16 dp.
            Image(
                painterResource(flagImageId ?: R.drawable.flag_placeholder),
                Modifier.padding(start = 16.dp).size(24.dp, 16.dp),
            )
            // weight(1f) gives the name all leftover width, which pushes the check mark to the end
            // edge.
            Text(
                text = countryName,
                modifier = Modifier.weight(1f).padding(start = 8.dp, top = 14.dp, bottom = 14.dp),
                color = colorResource(R.color.text_primary),
                style = AppTheme.typography.body.withDefaults(),
            )
            // The check's 16 dp end padding mirrors the flag's 16 dp start padding.
            if (isItemSelected) {
                Image(painterResource(R.drawable.ic_check), Modifier.padding(end = 16.dp))
            }
        }
    }
}
