package com.jalveno.app.base.presentation.compose

import android.view.View
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.q_2

/**
 * Static: a new provided value recomposes the whole subtree; without WithDIScope above, readers
 * get "ENV_SCOPE".
 */
private val envScopeLocal = staticCompositionLocalOf { getEnvScopeName() }

/**
 * Null unless a provider sets it.
 */
private val fragmentLocal = compositionLocalOf { getDefaultFragment() }

private val viewLocal = compositionLocalOf { getDefaultView() }

private fun getEnvScopeName(): String = "ENV_SCOPE"

private fun getDefaultFragment(): q_2? = null

private fun getDefaultView(): View? = null

fun getEnvScopeLocal() = envScopeLocal

fun getFragmentLocal() = fragmentLocal

fun getViewLocal() = viewLocal
