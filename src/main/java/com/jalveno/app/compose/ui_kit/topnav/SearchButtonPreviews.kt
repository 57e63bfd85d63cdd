/*
 * Provides preview content for the search button: a RowScope slot that lays out a 24dp search icon
 * followed by a label, both tinted with the same color resource, and a lambda that renders
 * SearchButton inside a Surface at full width with a click handler that does nothing.
 */
package com.jalveno.app.compose.ui_kit.topnav

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import theme.AppTheme
import theme.toTextStyle

/**
 * The label sits 4dp after the icon, and turning off includeFontPadding drops the extra top and
 * bottom font padding, so the text box is only as tall as its line.
 */
internal val drawSearchRow: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Filled.Search,
        modifier = Modifier.size(24.dp),
        tint = colorResource(R.color.g),
    )

    Text(
        text = stringResource(R.string.t1),
        modifier = Modifier.padding(start = 4.dp),
        style = AppTheme.typography.label.toTextStyle().copy(
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        color = colorResource(R.color.g)
    )
}

internal val drawButtonPreview: @Composable (Boolean) -> Unit = { _ ->
    Surface {
        // Surface supplies the theme's background and content color, so the button is drawn as it
        // would look on a screen surface rather than on a bare preview canvas.
        SearchButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {}
        )
    }
}
