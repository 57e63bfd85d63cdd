/*
 * Reports a constant false flag to callers that check isEnabled.
 */
package com.jalveno.app.ui.feature.explore.main.utils

internal fun isEnabled(): Boolean = false
