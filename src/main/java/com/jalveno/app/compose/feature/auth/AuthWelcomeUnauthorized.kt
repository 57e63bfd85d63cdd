/*
 * Renders a rounded, full-width card holding a title, a subtitle and a full-width primary button.
 * The title resource is formatted with a fixed app name, while the subtitle is shown as is. Taps
 * on the button go to the caller's onClick, which does nothing by default. Both text resources can
 * be swapped by the caller, but the button label resource stays fixed.
 */
package com.jalveno.app.compose.feature.auth

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import theme.AppTheme
import theme.withDefaults

@Composable
internal fun AuthWelcomeUnauthorized(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int = R.string.h4,
    @StringRes subtitleRes: Int = R.string.g4,
    onClick: () -> Unit = {}
) {

    // Only the title gets this as its format argument, so titleRes should hold a placeholder for
    // it; a title string without one shows unchanged, because the extra argument is ignored.
    val appName = "ExampleSwap"

    // Modifier order matters: clip comes before background so the fill gets the 8dp rounded
    // corners, and padding comes after background so the 16dp/24dp inset lies inside the colored
    // area.
    Column(
        modifier = modifier
            .clip(shape = RoundedCornerShape(8.dp))
            .background(colorResource(id = R.color.b))
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val title = stringResource(titleRes, appName)
        Text(
            text = title,
            color = colorResource(id = R.color.i),
            style = AppTheme.typography.title.withDefaults()
        )
        sizedSpacer(4.dp)
        // The subtitle is read without format arguments, so a placeholder in it would be shown
        // literally.
        val subtitle = stringResource(id = subtitleRes)
        Text(
            text = subtitle,
            color = colorResource(id = R.color.i),
            style = AppTheme.typography.body.withDefaults()
        )
        sizedSpacer(16.dp)
        // The button is always enabled, so every tap reaches onClick.
        PrimaryButtonL(
            text = stringResource(id = R.string.e4),
            modifier = Modifier.fillMaxWidth(),
            enabled = true,
            onClick = onClick
        )
    }
}
