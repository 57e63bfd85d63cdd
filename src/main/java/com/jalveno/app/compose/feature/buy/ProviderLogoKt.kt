/*
 * Draws a provider's logo area from a ProviderLogoState. Known shows its title beside a small logo
 * image. Unknown crossfades between a text and nothing as its inner State changes.
 */
package com.jalveno.app.compose.feature.buy

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.images.Image

@Composable
internal fun ProviderLogo(
    state: ProviderLogoState,
    modifier: Modifier = Modifier,
) {
    when (state) {
        is ProviderLogoState.Known -> {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = modifier,
            ) {
                Text(
                    text = asString(state.title),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.caption,
                )

                // The icon is 16dp square with 2dp vertical padding, so it takes 20dp of height
                // next to the caption.
                sizedSpacer(width = 4.dp)

                Image(
                    painter = painterResource(state.logoResId),
                    modifier = Modifier
                        .padding(vertical = 2.dp)
                        .size(16.dp)
                )
            }
        }

        is ProviderLogoState.Unknown -> {
            // Crossfade keys on state.state by equality, so a change between None and Data, or to
            // a Data with a new value, fades the content. animateContentSize smooths the size
            // change.
            Crossfade(
                targetState = state.state,
                modifier = modifier.animateContentSize(),
            ) { logoState ->
                when (logoState) {
                    is ProviderLogoState.Unknown.State.Data -> Text(text = asString(logoState.value))
                    // None draws nothing and leaves the area empty.
                    ProviderLogoState.Unknown.State.None -> Unit
                }
            }
        }
    }
}
