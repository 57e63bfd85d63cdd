/*
 * Draws a 1dp horizontal divider colored from the grey resource, inset 16dp from both the start
 * and end edges.
 */
package com.jalveno.app.features.settings.ui.main.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.jalveno.app.R

@Composable
internal fun SettingsItemDivider() {
    Divider(
        modifier = Modifier.padding(horizontal = 16.dp),
        thickness = 1.dp,
        color = colorResource(id = R.color.grey)
    )
}
