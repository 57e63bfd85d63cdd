/*
 * Draws a tappable row with a 16 dp link icon, followed by the given text in a fixed green color,
 * and every tap goes to onClick. Vertical padding is fixed at 16 dp, and the caller sets
 * horizontal padding, which defaults to zero.
 */
package com.jalveno.app.features.processing.ui.shared.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import theme.AppTheme
import theme.withDefaults

@Composable
internal fun SeeHash(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 0.dp,
) {
    // The caller's modifier goes to the button, not the row, so outside size and placement apply
    // to the whole tappable area.
    ContentButtonCustom(
        onClick = onClick,
        contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = 16.dp),
        modifier = modifier
    ) {
        // This 5 dp inset adds to horizontalPadding, so with the default of 0 the icon still
        // starts 5 dp in.
        Row(
            modifier = Modifier
                .padding(horizontal = 5.dp),
        ) {
            Image(
                painter = painterResource(R.drawable.ic_link),
                modifier = Modifier.size(16.dp)
            )

            Text(
                modifier = Modifier.padding(start = 12.dp),
                text = text,
                color = colorResource(R.color.green_800),
                style = AppTheme.typography.label.withDefaults()
            )

        }
    }
}
