/*
 * Reads and sets whether the status bar and navigation bar icons are drawn dark, using
 * WindowInsetsControllerCompat on the host activity's window. The fragment variants go through
 * activity, so they do nothing, or report false, when the fragment is detached.
 */
package com.jalveno.app.base.presentation.fragment

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

val Fragment.isStatusBarLight: Boolean
    get() = activity?.let {
        WindowInsetsControllerCompat(
            it.window, it.window.decorView
        ).isAppearanceLightStatusBars
    } ?: false

val Fragment.isStatusBarLightForFragment: Boolean
    get() = activity?.let {
        WindowInsetsControllerCompat(
            it.window, it.window.decorView
        ).isAppearanceLightStatusBars
    } ?: false

val Fragment.isNavigationBarLight: Boolean
    get() = activity?.let {
        WindowInsetsControllerCompat(
            it.window, it.window.decorView
        ).isAppearanceLightNavigationBars
    } ?: false

fun Activity.setNavigationBarDarkIcons(isDarkIcons: Boolean) {
    // Alpha 1 of 255 makes the bar background nearly transparent black before the icon appearance
    // is set.
    window.navigationBarColor = Color.argb(1, 0, 0, 0)
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars =
        isDarkIcons
}

fun Fragment.setNavigationBarDarkIcons(isDarkIcons: Boolean) {
    activity?.setNavigationBarDarkIcons(isDarkIcons)
}

fun Activity.setStatusBarDarkIcons(isDarkIcons: Boolean) {
    // A fully transparent colour keeps content behind the status bar visible.
    window.statusBarColor = Color.TRANSPARENT
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
        isDarkIcons
}

fun Fragment.setStatusBarDarkIcons(isDarkIcons: Boolean) {
    activity?.setStatusBarDarkIcons(isDarkIcons)
}
