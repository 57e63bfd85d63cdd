/*
 * Shows a provider's 40dp picture. When ProviderImageState has a URL, the picture is loaded
 * through GlideImage and clipped to rounded corners. When there is no URL, a filled circle with
 * the state's fallback text is drawn instead.
 */
package com.jalveno.app.compose.feature.explore.news.providers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.GlideImage
import theme.AppTheme

/**
 * Centres the fallback text in a 40dp circle, the same size as the loaded image, so rows line up
 * whichever branch is taken.
 */
@Composable
private fun ImageFallback(letter: String) {
    val backgroundColor = colorResource(R.color.d)
    val letterColor = colorResource(R.color.i)
    Box(
        modifier = Modifier
            .size(40.dp)
            .background(backgroundColor, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = letter,
            color = letterColor,
            style = AppTheme.typography.body,
        )
    }
}

@Composable
internal fun ProviderImage(
    state: ProviderImageState,
    modifier: Modifier = Modifier,
) {
    val imageUrl = state.url
    // A null URL skips the image loader entirely and shows only the fallback circle.
    if (imageUrl == null) {
        ImageFallback(state.fallbackLetter)
    } else {
        // The same fallback circle is also passed to GlideImage as additionalContent. The caller's
        // modifier is extended with the 40dp size and a 4dp corner clip.
        GlideImage(
            url = imageUrl,
            modifier = modifier.size(40.dp).clip(RoundedCornerShape(4.dp)),
            additionalContent = { ImageFallback(state.fallbackLetter) },
        )
    }
}
