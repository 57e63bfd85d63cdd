/*
 * Fragment and Activity helpers for window bar appearance and for opening links. The fragment
 * variants act through the host activity and do nothing, or return false, when none is attached.
 * The bar setters first set the bar colour, then pass the flag to a WindowInsetsControllerCompat
 * wrapping the window.
 */
package com.jalveno.app.ui.feature.splash.ui.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri

import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

fun Fragment.isLightStatusBar(): Boolean {
    return activity?.let { activity ->
        activity.window.run {
            val windowInset = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            return@let windowInset.b()
        }
    } ?: false
}

fun Fragment.isLightNavigationBar(): Boolean {
    return activity?.let { activity ->
        activity.window.run {
            val windowInset = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            return@let windowInset.isAppearanceLightNavigationBars
        }
    } ?: false
}

fun Fragment.openUrl(url: String) {
    try {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse(url)
        // Uri.parse does not validate the url; when no installed app can handle it, the exception
        // is swallowed and nothing happens.
        startActivity(browserIntent)
    } catch (e: ActivityNotFoundException) {
        // No app can open the link; ignore
    }
}

fun Activity.setNavigationBarIcons(isDarkIcons: Boolean) {
    // An alpha of 1 out of 255 makes the bar black but almost fully transparent.
    window.navigationBarColor = Color.argb(1, 0, 0, 0)
    WindowInsetsControllerCompat(window, window.decorView).c(isDarkIcons)
}

fun Activity.setStatusBarIcons(isDarkIcons: Boolean) {
    window.statusBarColor = Color.TRANSPARENT
    WindowInsetsControllerCompat(window, window.decorView).d(isDarkIcons)
}

/**
 * Always false, whatever the system setting.
 */
fun isDarkThemeEnabled() = false

fun Fragment.setFragmentNavigationBarIcons(isDarkIcons: Boolean) {
    activity?.setNavigationBarIcons(isDarkIcons)
}

fun Fragment.setFragmentStatusBarIcons(isDarkIcons: Boolean) {
    activity?.setStatusBarIcons(isDarkIcons)
}
