/*
 * Renders one provider row inside a clickable button: its picture, its name with an optional
 * last-update caption, and an enable switch. Tapping the row and toggling the switch both pass the
 * same ProviderItemState to the caller, which decides what to change. The switch only shows
 * state.isEnabled.
 */
package com.jalveno.app.compose.feature.explore.news.providers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleButton
import com.jalveno.app.compose.ui_kit.switches.Switch
import theme.AppTheme

@Composable
internal fun ProviderItem(
    state: ProviderItemState,
    modifier: Modifier = Modifier,
    onClick: (ProviderItemState) -> Unit,
) {
    // The wrapper lambda is remembered on onClick and state, so the same instance is reused across
    // recompositions until either of them changes.
    SimpleButton(
        modifier = modifier,
        onClick = remember(onClick, state) {
            { onClick(state) }
        },
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ProviderImage(state = state.imageState)
            // weight(1f) gives the text column all the width left after the picture and the
            // switch, which pushes the switch to the row's end.
            Column(
                modifier = Modifier.weight(1f).padding(horizontal = 10.dp),
            ) {
                Text(
                    text = state.name,
                    color = colorResource(R.color.i),
                    style = AppTheme.typography.body,
                )
                // With no update time, the caption is left out and the name is shown alone.
                if (state.lastUpdateTime != null) {
                    Text(
                        text = state.lastUpdateTime,
                        modifier = Modifier.padding(top = 2.dp),
                        color = colorResource(R.color.g),
                        style = AppTheme.typography.caption,
                    )
                }
            }
            // onCheckedChange ignores the new checked value and passes the current state, exactly
            // like a row tap.
            Switch(
                checked = state.isEnabled,
                onCheckedChange = remember(onClick, state) {
                    { onClick(state) }
                },
            )
        }
    }
}
