/*
 * Exposes the SafepalYouLost screen publicly by passing the click callback straight to its
 * internal root composable.
 */
package com.jalveno.app.widget.safepal.youlost

import androidx.compose.runtime.Composable
import com.jalveno.app.widget.safepal.youlost.ui.compose.SafepalYouLostRoot

@Composable
fun SafepalYouLostWidget(onClick: () -> Unit) {
    SafepalYouLostRoot(onClick)
}
