/*
 * Public entry point for the news carousel that passes the modifier straight to NewsCarouselRoot.
 */
package com.jalveno.app.widget.news.carousel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.news.carousel.ui.compose.NewsCarouselRoot

@Composable
fun NewsCarouselWidget(
    modifier: Modifier = Modifier,
) {
    NewsCarouselRoot(
        modifier = modifier,
    )
}
