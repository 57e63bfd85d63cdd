/*
 * Computes the bottom navigation-bar height in dp for Compose screens and exposes a safe-drawing
 * padding modifier. rememberNavigationBarsHeight runs a device check once, then takes one of two
 * paths. On matching devices it returns the Compose navigation-bar padding unchanged. Otherwise it
 * uses the same padding, falls back to the view's root window insets when that padding is zero,
 * and keeps the largest value seen in saveable state. The fallback registers a global layout
 * listener inside a DisposableEffect, and disposal removes it.
 */
package com.jalveno.app.base.presentation.compose

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.util.Locale

@Composable
fun Modifier.defaultWindowPadding(): Modifier = safeDrawingPadding()

@Composable
private fun getInsetFromViewHierarchy(): Dp {
    val activity = LocalContext.current
    val view = LocalView.current
    val density = LocalDensity.current

    /// mutable integer state
    val insetState = remember { mutableIntStateOf(0) }
    /// DisposableEffect as an event listener for layout passes that read the root window insets
    DisposableEffect(activity, view) {
        addInsetsListener(view, insetState, this)
    }
    val insetHeight = getInset(insetState)
    // Converts pixels to dp, e.g. 126 px at density 3.0 gives 42 dp.
    val height = with(density) { insetHeight.toDp() } // value in dp
    return height
}

private fun getInset(insetState: MutableIntState) = insetState.intValue

private fun setInset(insetState: MutableIntState, value: Int) {
    insetState.intValue = value
}

/**
 * Seeds the state at once so an available inset is not left at 0 until the next layout pass, and
 * returns an onDispose that removes this same listener instance.
 */
private fun addInsetsListener(
    view: View, insetState: MutableIntState, disposableEffectScope: DisposableEffectScope
): DisposableEffectResult {
    // A layout listener leaves the view's own insets listener in place.
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        // Root insets can be null, e.g. before attachment; the previous value is then kept.
        val current = ViewCompat.getRootWindowInsets(view)
        if (current != null) {
            setInset(insetState, current.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        }
    }
    view.viewTreeObserver.addOnGlobalLayoutListener(listener)

    val rootInset = ViewCompat.getRootWindowInsets(view)
    if (rootInset != null) {
        setInset(insetState, rootInset.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
    }
    ViewCompat.requestApplyInsets(view) // Force first apply
    return disposableEffectScope.onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
}

@SuppressLint("PrivateApi")
private fun getSystemProperty(key: String): String? {
    return try {
        val systemPropertiesClass = Class.forName("android.os.SystemProperties")
        val getMethod = systemPropertiesClass.getMethod("get", String::class.java)
        getMethod.invoke(null, key) as? String
    } catch (_: Exception) {
        null
    }
}

/**
 * Manufacturer or brand, lowercased with Locale.ROOT, must be in the set; after that any single
 * check below is enough, and they run in the order written.
 */
private fun isHyperOs(): Boolean {
    val manufacturer = Build.MANUFACTURER?.lowercase(Locale.ROOT).orEmpty()
    val brand = Build.BRAND?.lowercase(Locale.ROOT).orEmpty()
    val isXiaomi =
        setOf("xiaomi", "redmi", "poco").contains(manufacturer) ||
                setOf("xiaomi", "redmi", "poco").contains(brand)
    if (!isXiaomi) return false
    val hyperOsVersion = getSystemProperty("ro.mi.os.version.name").orEmpty()
    val hyperOsVersionAlt = getSystemProperty("ro.hyperos.version").orEmpty()
    val oldMiuiVersionName = getSystemProperty("ro.miui.ui.version.name").orEmpty()
    val displayId = Build.DISPLAY.orEmpty()
    val incremental = Build.VERSION.INCREMENTAL.orEmpty()
    if (hyperOsVersion.isNotEmpty()) return true
    if (hyperOsVersionAlt.isNotEmpty()) return true
    // Any name starting with "OS", in any case, matches; an empty name does not.
    if (oldMiuiVersionName.startsWith("OS", ignoreCase = true)) return true
    if (displayId.contains("hyperos", ignoreCase = true)) return true
    if (incremental.contains("hyperos", ignoreCase = true)) return true
    return false
}

@Composable
fun rememberNavigationBarsHeight(): Dp {
    // remember runs the detection once per call site rather than on every recomposition.
    val isHyperOs = remember { isHyperOs() }
    return if (isHyperOs) rememberNavigationBarsHeightHyperOs() else rememberNavigationBarsHeightDefault()
}

@Composable
private fun rememberNavigationBarsHeightDefault(): Dp {
    // rememberSaveable keeps the peak height across configuration changes.
    val height = rememberSaveable { createHeightState() }
    var rawHeight = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    if (rawHeight <= 0.dp) {
        rawHeight = getInsetFromViewHierarchy()
    }
    // Only a larger value is stored: readings of 48 dp then 0 dp still return 48 dp, so the height
    // never shrinks.
    if (rawHeight.value > getHeight(height)) {
        setHeight(height, rawHeight.value)
    }
    return getHeight(height).dp
}

private fun createHeightState() = mutableFloatStateOf(0f)
private fun getHeight(heightState: MutableFloatState) = heightState.floatValue
private fun setHeight(heightState: MutableFloatState, value: Float) {
    heightState.floatValue = value
}

@Composable
private fun rememberNavigationBarsHeightHyperOs(): Dp {
    // Has no fallback and no peak tracking, so a zero inset is returned as is.
    return WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
}
