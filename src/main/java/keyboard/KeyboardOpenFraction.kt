package keyboard

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imeAnimationSource
import androidx.compose.foundation.layout.imeAnimationTarget
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

/**
 * How far the soft keyboard is open, following its animation: 0 closed, 1 fully open. The full
 * height is the larger end of the running (or last) keyboard animation.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun keyboardOpenFraction(): Float {
    val density = LocalDensity.current
    val current = WindowInsets.ime.getBottom(density)
    val full = maxOf(
        WindowInsets.imeAnimationSource.getBottom(density),
        WindowInsets.imeAnimationTarget.getBottom(density),
    )
    return if (full <= 0) 0f else (current.toFloat() / full).coerceIn(0f, 1f)
}
