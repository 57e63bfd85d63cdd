/*
 * Draws a compact filter button: a fixed-height pill showing an icon followed by text resolved
 * from a TextResource, with clicks passed to the caller. All colours, sizes and paddings are fixed
 * here, and only the label, the outer modifier and the click action change per call.
 */
package com.jalveno.app.compose.feature.filters

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonHeight
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import theme.AppTheme

/**
 * The caller's modifier is applied only to the outer button, because the icon and the text set
 * their own modifiers, so outside sizing changes the whole button and not its content.
 */
@Composable
fun FilterButton(
    resource: TextResource,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The icon and the text use the same colour resource. The 4.dp start padding on the text
    // separates it from the 16.dp icon, all inside 16.dp of horizontal content padding.
    ContentButtonCustom(
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 8.dp
        ),
        modifier = modifier,
        backgroundColor = colorResource(R.color.i),
        height = ButtonHeight.Preferred(30.dp),
        onClick = onClick,
        content = {
            Icon(
                painter = painterResource(R.drawable.K),
                modifier = Modifier.size(16.dp),
                tint = colorResource(R.color.f)
            )
            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = asString(resource),
                style = AppTheme.typography.label,
                color = colorResource(R.color.f)
            )
        }
    )
}
