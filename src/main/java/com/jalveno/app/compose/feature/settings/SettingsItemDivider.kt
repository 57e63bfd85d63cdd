/*
 * Draws a full-width divider line between settings rows, with colours taken from resources.
 */
package com.jalveno.app.compose.feature.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R

@Composable
fun SettingsItemDivider() {
    // background comes before padding, so the background spans the full width while the line is
    // inset 16dp on each side.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.settings_divider_background))
            .padding(horizontal = 16.dp),
        color = colorResource(R.color.settings_divider),
    )
}
