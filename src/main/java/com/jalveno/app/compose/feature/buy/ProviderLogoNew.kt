/*
 * Shows a provider's identity from a ProviderLogoStateNew, matched exhaustively so each case emits
 * one composable carrying the caller's modifier. A known provider gets its title followed by a
 * small logo. An unknown provider crossfades between a fixed-size blank placeholder and a one-line
 * title.
 */
package com.jalveno.app.compose.feature.buy

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.jalveno.app.base.resources.getText
import com.jalveno.app.compose.common.Spacer
import com.jalveno.app.compose.common.images.Image

import theme.AppTheme

@Composable
fun ProviderLogoNew(
    logoState: ProviderLogoStateNew,
    modifier: Modifier = Modifier
) {
    when (logoState) {
        is ProviderLogoStateNew.Known -> Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = logoState.title.getText(),
                style = AppTheme.typography.providerTitle,
                color = AppTheme.colors.labelText
            )

            // A 4dp gap separates the title from the logo.
            Spacer(width = 4.dp)

            // The padding comes before size in the chain, so the logo is drawn at 16dp and the
            // slot is 20dp tall.
            Image(
                painterResource(logoState.logoResId),
                modifier = Modifier
                    .padding(vertical = 2.dp)
                    .size(16.dp)
            )
        }

        is ProviderLogoStateNew.Unknown -> Crossfade(
            targetState = logoState.state,
            modifier = modifier.animateContentSize(),
            content = { state ->
                when (state) {
                    // Crossfade animates only when state changes to an unequal value; Data is a
                    // data class, so an equal title does not re-trigger. This 80x28dp blank keeps
                    // the slot sized before any title exists. animateContentSize then smooths the
                    // change to the text's measured size.
                    ProviderLogoStateNew.Unknown.State.None -> {
                        Spacer(height = 28.dp, width = 80.dp)
                    }

                    is ProviderLogoStateNew.Unknown.State.Data -> {
                        // One line with an ellipsis stops a long title from growing the slot
                        // vertically.
                        Text(
                            text = state.value.getText(),
                            style = AppTheme.typography.providerTitle,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            color = AppTheme.colors.labelText
                        )
                    }
                }
            }
        )
    }
}
