/*
 * Reads and sets whether the status bar uses dark icons through the window's insets controller.
 * The fragment versions forward to the host activity. When the fragment is detached, the read
 * returns false and the write does nothing.
 */
package com.jalveno.app.ui.feature.chat.ui.util

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

fun Fragment.isFragmentStatusBarDarkIcons(): Boolean {
    val activity: Activity = this.activity ?: return false
    val insetsController = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
    return insetsController.isAppearanceLightStatusBars
}

fun Activity.setActivityStatusBarDarkIcons(isDarkIcons: Boolean) {
    // Dark icons are paired with a white bar and light icons with a transparent one.
    val color = if (isDarkIcons) Color.WHITE else Color.TRANSPARENT
    window.statusBarColor = color

    val insetsController: WindowInsetsControllerCompat = WindowInsetsControllerCompat(window, window.decorView)
    insetsController.isAppearanceLightStatusBars = isDarkIcons
}

fun Fragment.setFragmentStatusBarDarkIcons(isDarkIcons: Boolean) {
    this.activity?.setActivityStatusBarDarkIcons(isDarkIcons)
}
