/*
 * Styles the status and navigation bars together. The status bar becomes fully transparent, the
 * navigation bar becomes black at alpha 1 of 255, and one flag sets dark or light icons on both.
 */
package com.jalveno.app.utils.presentation.insets

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowInsetsControllerCompat

private fun Activity.setNavigationBarStyle(isDarkIcons: Boolean) {
    window.navigationBarColor = Color.argb(1, 0, 0, 0)
    WindowInsetsControllerCompat(window, window.decorView).setAppearanceLightNavigationBars(isDarkIcons)
}

private fun Activity.setStatusBarStyle(isDarkIcons: Boolean) {
    window.statusBarColor = Color.TRANSPARENT
    WindowInsetsControllerCompat(window, window.decorView).setAppearanceLightStatusBars(isDarkIcons)
}

fun Activity.setSystemBarsStyle(isDarkIcons: Boolean) {
    setStatusBarStyle(isDarkIcons)
    setNavigationBarStyle(isDarkIcons)
}
