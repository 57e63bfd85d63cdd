/*
 * Renders an unknown provider's logo state as text: Data is resolved with asString and drawn in
 * the primary colour and body style, and None draws nothing.
 */
package com.jalveno.app.compose.feature.buy

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.jalveno.app.base.resources.asString
import theme.AppTheme

@Composable
internal fun renderLogo(state: ProviderLogoState.Unknown.State) {
    when (state) {
        is ProviderLogoState.Unknown.State.Data -> {
            Text(
                text = asString(state.value),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.body,
            )
        }

        is ProviderLogoState.Unknown.State.None -> Unit
    }
}
