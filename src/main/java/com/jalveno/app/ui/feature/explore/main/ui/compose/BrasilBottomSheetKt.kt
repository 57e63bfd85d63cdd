/*
 * Lays out static bottom-sheet content: a fixed-size illustration, a title, a body paragraph and a
 * full-width primary button that calls onClick. It reads no state, so what it shows changes only
 * through the explore module's resources.
 */
package com.jalveno.app.ui.feature.explore.main.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtons
import com.jalveno.app.ui.feature.explore.main.R
import theme.AppTheme

@Composable
fun BrasilBottomSheet(
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 8.dp)
            .fillMaxWidth(),
    ) {
        // The image is fixed at 327 by 140 dp whatever the sheet width; with a null
        // contentDescription, accessibility services skip it.
        Image(
            painter = painterResource(id = R.drawable.d),
            contentDescription = null,
            modifier = Modifier.size(327.dp, 140.dp),
            alignment = Alignment.Center,
        )
        // Only the title is centred horizontally; the body text keeps the column's default start
        // alignment.
        Text(
            text = stringResource(id = R.string.c),
            modifier = Modifier
                .padding(top = 24.dp)
                .align(Alignment.CenterHorizontally),
            color = colorResource(id = R.color.d),
            style = AppTheme.typography.titleLarge,
        )
        Text(
            text = stringResource(id = R.string.b),
            modifier = Modifier.padding(top = 14.dp),
            color = colorResource(id = R.color.d),
            style = AppTheme.typography.bodyMedium,
        )
        // enabled is hard-wired to true, so the button can always be tapped.
        PrimaryButtons(
            text = stringResource(id = R.string.a),
            enabled = true,
            onClick = onClick,
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
        )
    }
}
