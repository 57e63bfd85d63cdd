/*
 * Thin wrappers over the material Icon that always pass a null content description, marking the
 * icons as decorative. They keep material's default tint: the current content colour at the
 * current content alpha.
 */
package com.jalveno.app.compose.common.images

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun Icon(painter: Painter, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)) {
    // The second positional argument is contentDescription, fixed to null.
    androidx.compose.material.Icon(painter = painter, null, modifier = modifier, tint)
}

@Composable
fun Icon(imageVector: ImageVector, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)) {
    androidx.compose.material.Icon(imageVector, null, modifier = modifier, tint)
}
