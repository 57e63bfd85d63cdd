/*
 * Holds the dp sizes that the cat images use as design frames and side padding.
 */
package com.jalveno.app.ui.feature.notificationspermissionprompt.ui.compose

import androidx.compose.ui.unit.dp

internal object NotificationsPermissionPromptCatImageDesignSize {
    val size24Dp = 24.dp
    val size40Dp = 40.dp
    val size328Dp = 328.dp
    val size286Dp = 286.dp

    val frameWidth = 272.dp
    val frameHeight = 272.dp
}
