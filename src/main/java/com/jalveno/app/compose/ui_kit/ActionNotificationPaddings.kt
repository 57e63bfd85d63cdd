/*
 * Holds the vertical gaps ActionNotification places between its icon, texts and button.
 */
package com.jalveno.app.compose.ui_kit

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ActionNotificationPaddings(
    val titleTop: Dp = 8.dp,
    val textTopWhenTitlePresent: Dp = 8.dp,
    val textTopWhenNoTitle: Dp = 16.dp,
    val buttonTop: Dp = 8.dp,
)
