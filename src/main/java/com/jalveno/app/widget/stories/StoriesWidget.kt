/*
 * Public entry point that passes the caller's modifier, which defaults to the empty Modifier,
 * straight to StoriesRoot.
 */
package com.jalveno.app.widget.stories

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.stories.ui.compose.StoriesRoot

@Composable
fun StoriesWidget(
    modifier: Modifier = Modifier,
) {
    StoriesRoot(modifier = modifier)
}
