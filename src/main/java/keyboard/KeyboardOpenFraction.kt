package keyboard

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity

/**
 * How far the keyboard is open, from 0 (closed) to 1 (fully open): its inset now against the largest one seen.
 */
@Composable
fun keyboardOpenFraction(): Float {
    val imeBottom = WindowInsets.ime.getBottom(LocalDensity.current)
    val fullHeight = remember { mutableIntStateOf(0) }
    if (imeBottom > fullHeight.intValue) fullHeight.intValue = imeBottom
    return if (fullHeight.intValue == 0) 0f else imeBottom.toFloat() / fullHeight.intValue
}
