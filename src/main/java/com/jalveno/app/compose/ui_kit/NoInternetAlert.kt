/*
 * Shows a full-width alert bar holding a no-internet icon and a fixed message in a vertically
 * centred row on the alert background color.
 */
package com.jalveno.app.compose.ui_kit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import theme.AppTheme

@Composable
fun NoInternetAlert(
    modifier: Modifier = Modifier,
) {
    // Modifier order puts fillMaxWidth before background before padding, so the color spans the
    // full width, including the 16dp by 8dp inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.alert_background))
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_no_internet),
            tint = colorResource(R.color.alert_icon_tint)
        )
        // The RowScope overload needs a Float weight, so this resolves to the plain Spacer with
        // width 4dp and height 0, a horizontal gap.
        Spacer(width = 4.dp)

        Text(
            text = "No internet connection",
            style = AppTheme.typography.body,
            color = colorResource(R.color.text_default),
        )
    }
}
