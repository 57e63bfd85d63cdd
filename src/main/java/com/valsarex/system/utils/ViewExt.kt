package com.valsarex.system.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/** VISIBLE when true, GONE when false. */
fun View.visible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/** INVISIBLE when true (the view keeps its space), VISIBLE when false. */
fun View.invisible(isInvisible: Boolean) {
    visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}

fun View.setPaddings(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)

/** The bottom system-bar inset of the fragment's window in px, 0 before it is attached. */
fun Fragment.bottomInset(): Int =
    activity?.window?.decorView
        ?.let(ViewCompat::getRootWindowInsets)
        ?.getInsets(WindowInsetsCompat.Type.systemBars())
        ?.bottom ?: 0

fun Activity.hideKeyboard() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
    view.clearFocus()
}

/**
 * Lays the window out edge to edge (the screen pads itself by the insets) and lets the keyboard
 * resize it, so the keyboard's inset reaches the screen.
 */
fun Activity.prepareWindow() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

/** Paints the window with the theme's android:colorBackground. */
fun applyWindowBackground(activity: Activity) {
    val value = TypedValue()
    if (activity.theme.resolveAttribute(android.R.attr.colorBackground, value, true)) {
        activity.window.setBackgroundDrawable(ColorDrawable(value.data))
    }
}
