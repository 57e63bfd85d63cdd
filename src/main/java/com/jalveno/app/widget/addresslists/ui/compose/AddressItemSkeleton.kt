/*
 * Draws a loading placeholder laid out like AddressItem: a divider, a header row and a second row.
 * The animated skeleton modifier from AnimationsLocal is applied to the placeholder boxes, while
 * plain Modifier is used for gaps that should stay blank.
 */
package com.jalveno.app.widget.addresslists.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AnimationsLocal

@Composable
fun AddressItemSkeleton() {
    val modifier = AnimationsLocal.current.skeletonModifier()

    Divider(
        modifier = modifier,
    )
    Column(
        modifier = Modifier.padding(
            vertical = 16.dp
        )
    ) {
        Row {
            Box(modifier = modifier.size(20.dp))
            Spacer(modifier = Modifier.width(8.dp))
            // The three weighted boxes split the width left after the icon and spacer 3:5:2, so
            // only the outer 30% and 20% bars get the skeleton look.
            Box(modifier = modifier.weight(0.3f).height(20.dp))
            // Blank gap between the two placeholder bars
            Box(modifier = Modifier.weight(0.5f).height(20.dp))
            Box(modifier = modifier.weight(0.2f).height(20.dp))
        }
        Row(
            modifier = Modifier.padding(
                top = 4.dp
            )
        ) {
            // 28dp matches AddressItem's textStart (20dp icon plus 8dp gap), so this bar starts
            // under the label bar.
            Spacer(modifier = Modifier.width(28.dp))
            Box(modifier = modifier.weight(1f).height(20.dp))
            Spacer(modifier = Modifier.width(4.dp))
            Box(modifier = modifier.size(20.dp))
        }
    }
}
