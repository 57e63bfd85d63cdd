/*
 * Declares composition locals for a scope name, a Fragment and a View. They default to the
 * ENV_SCOPE name and null until a provider supplies values.
 */
package com.jalveno.app.base.presentation.compose

import android.view.View
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.Fragment

val envScopeLocal = staticCompositionLocalOf { getEnvScopeName() }

val fragmentLocal = compositionLocalOf { getDefaultFragment() }

val viewLocal = compositionLocalOf { getDefaultView() }

private fun getEnvScopeName(): String = "ENV_SCOPE"

private fun getDefaultFragment(): Fragment? = null

private fun getDefaultView(): View? = null
