/*
 * Draws a full-width top bar of fixed height, filled with the given background color, that holds
 * one back button. The button's faint fill and its arrow tint both come from iconColor. A tap only
 * calls onBackClick, so the caller decides what going back means.
 */
package com.jalveno.app.ui.feature.notificationspermissionprompt.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom

/**
 * The bar and the button are both 40dp and the bar has no vertical padding, so the button fills
 * the bar's height; 40dp minus 6dp of content padding on each side leaves 28dp, which matches
 * iconSize.
 */
private val boxSize = 40.dp
private val horizontalPadding = 12.dp
private val buttonSize = 40.dp
private val iconSize = 28.dp

@Composable
fun TopBar(backgroundColor: Color, iconColor: Color, onBackClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(boxSize)
            .background(backgroundColor)
            .padding(vertical = 0.dp, horizontal = horizontalPadding)
    ) {
        ContentButtonCustom(
            contentPadding = PaddingValues(6.dp),
            modifier = Modifier.size(buttonSize),
            backgroundColor = iconColor.copy(alpha = 0.08f),
            cornerRadius = 24.dp,
            onClick = onBackClick,
        ) {
            Icon(
                painter = rememberVectorPainter(Icons.AutoMirrored.Filled.ArrowBack),
                modifier = Modifier.size(iconSize),
                tint = iconColor
            )
        }
    }
}
