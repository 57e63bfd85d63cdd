package com.jalveno.app.features.settings.ui.main.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.theme.ThemeAccessors

import com.jalveno.app.R
import com.jalveno.app.compose.common.images.Icon

/**
 * Only callable inside a Row, because it is a RowScope extension. The icon and the label share the
 * red_900 colour, and the 6dp start padding puts the gap after the 24dp icon.
 */
@Composable
private fun RowScope.eraseDataRow() {
    Icon(
        icon = painterResource(id = R.drawable.ic_trash_bin_s24),
        modifier = Modifier.size(24.dp),
        tint = colorResource(id = R.color.red_900)
    )
    Text(
        text = stringResource(id = R.string.Settings_Erase_Data),
        modifier = Modifier.padding(start = 6.dp),
        color = colorResource(id = R.color.red_900),
        style = ThemeAccessors.typography.body
    )
}
