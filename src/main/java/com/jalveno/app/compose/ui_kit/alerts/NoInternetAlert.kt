/*
 * Draws a full-width banner with a tinted icon, a 4dp gap and a fixed message on a colored
 * background. Unlike the other alerts it does not clip its corners, and it centres its children
 * vertically.
 */
package com.jalveno.app.compose.ui_kit.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import com.jalveno.app.compose.common.sizedSpacer
import theme.AppTheme

@Composable
fun NoInternetAlert(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.H))
            .padding(vertical = 8.dp, horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.U),
            tint = colorResource(id = R.color.Y),
        )
        sizedSpacer(width = 4.dp)
        Text(
            text = "No internet connection",
            color = colorResource(id = R.color.i),
            style = AppTheme.typography.bodySmall,
        )
    }
}
