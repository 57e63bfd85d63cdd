/*
 * Renders a section title as a button, with a circular badge holding an arrow after the text. The
 * title is resolved to a String through the current Context on every composition. A click reports
 * the section's key with refresh set to false, so this button never asks for a refresh.
 */
package com.jalveno.app.compose.feature.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonL
import theme.AppTheme

@Suppress("DEPRECATION")
@Composable
fun SectionTitleButton(
    state: SectionViewState,
    modifier: Modifier = Modifier,
    onClick: (sectionKey: String, refresh: Boolean) -> Unit,
) {
    // The title is resolved eagerly, so the Text below gets a plain String. Changes to the
    // Context, such as a locale change, are picked up on the next recomposition.
    val text = state.title.getString(LocalContext.current)
    // Inside the content, the 24dp circle has a 4dp start padding so it does not touch the title
    // text.
    ContentButtonL(
        modifier = modifier,
        content = {
            Text(
                text = text,
                color = colorResource(id = R.color.i),
                style = AppTheme.typography.title,
            )
            Box(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(24.dp)
                    .background(
                        color = colorResource(id = R.color.p),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The 16dp AutoMirrored arrow sits centred in the 24dp circle and flips in
                // right-to-left layouts.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    modifier = Modifier.size(16.dp),
                    tint = colorResource(id = R.color.v)
                )
            }
        },
        onClick = {
            onClick.invoke(state.key, false)
        },
    )
}
