/*
 * Lays out the notifications permission prompt with ScaffoldLayout, which gets a full-width slot
 * for the floating buttons and a vertically scrolling slot for the body. BoxWithConstraints
 * supplies the available height, which caps the scaffold. The scaffold hands a layout value to the
 * body slot, and that value's height becomes the body's bottom padding.
 */
package com.jalveno.app.ui.feature.notificationspermissionprompt.ui.compose

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.layout.ScaffoldLayout

@Composable
internal fun NotificationsPermissionPromptBodyLayout(
    contentBottomSpacing: Dp = 0.dp,
    modifier: Modifier = Modifier,
    bodySpacing: Dp = 24.dp,
    floatingButtons: @Composable () -> Unit,
    body: @Composable () -> Unit,
) {
    // maxHeight comes from these constraints, so the scaffold never grows taller than the space
    // the caller gives it.
    BoxWithConstraints(modifier = modifier) {
        ScaffoldLayout(
            Modifier
                .fillMaxWidth()
                .heightIn(max = maxHeight),
            {
                // bodySpacing pads above and below the buttons; at the 24.dp default that adds
                // 48.dp of height around them.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = bodySpacing)
                ) {
                    floatingButtons()
                }
            },
            { layout ->
                val scrollState = rememberScrollState()
                // Keeps the scrollable content clear of the bar laid out by the scaffold
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(scrollState)
                        .padding(bottom = with(LocalDensity.current) { layout.toDpSize().height })
                ) {
                    body()
                    // Adds extra scrollable room after the body; at the 0.dp default the spacer
                    // takes no height.
                    Spacer(Modifier.height(contentBottomSpacing))
                }
            }
        )
    }
}
