/*
 * Renders one notification channel as a full-width clickable row, with a title and a secondary
 * text stacked on the left and a switch on the right. Tapping the row and flipping the switch both
 * call the same onToggle, so the caller owns the enabled state and decides what it becomes next.
 * The caller's modifier is applied to the inner Row, not to the button, so any padding it adds
 * stays inside the clickable area.
 */
package com.jalveno.app.ui.feature.notificationcenter.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleButton
import com.jalveno.app.compose.ui_kit.switches.Switch
import theme.AppTheme

@Composable
fun NotificationChannel(
    state: NotificationChannelState,
    modifier: Modifier = Modifier,
    onToggle: () -> Unit,
) {
    SimpleButton(
        modifier = Modifier.fillMaxWidth(),
        onClick = onToggle,
    ) {
        Row(
            modifier = modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A weight of 1f gives the text column all the width left over, which keeps the switch
            // at its own size at the end of the row.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = asString(state.title),
                    color = colorResource(R.color.text_primary),
                    style = AppTheme.typography.title1,
                )
                Text(
                    modifier = Modifier.padding(top = 2.dp),
                    text = asString(state.text),
                    color = colorResource(R.color.text_secondary),
                    style = AppTheme.typography.bodyMedium,
                )
            }
            // The switch's new value is ignored and onToggle runs instead, so both tap targets
            // behave the same way; isLoading drives the switch's skeleton look.
            Switch(
                checked = state.isEnabled,
                onCheckedChange = { onToggle() },
                modifier = Modifier.padding(start = 10.dp),
                skeleton = state.isLoading,
            )
        }
    }
}
