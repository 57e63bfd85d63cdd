/*
 * Reports whether analytics is on; it always returns true.
 */
package com.jalveno.app.sdk.feature.analytics.utils

internal fun isEnabled(): Boolean = true
