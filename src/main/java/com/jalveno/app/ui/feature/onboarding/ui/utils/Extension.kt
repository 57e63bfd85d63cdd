/*
 * A top-level read-only flag whose getter always returns false.
 */
package com.jalveno.app.ui.feature.onboarding.ui.utils

val isEnabled: Boolean
    get() = false
