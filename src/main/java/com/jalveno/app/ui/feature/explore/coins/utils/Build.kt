/*
 * Declares a top-level flag whose getter returns false on every read.
 */
package com.jalveno.app.ui.feature.explore.coins.utils

val isEnabled: Boolean get() = false
