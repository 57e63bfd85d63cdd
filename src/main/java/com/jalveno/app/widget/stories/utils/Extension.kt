/*
 * A top-level check that returns true on every call, independent of any input or state.
 */
package com.jalveno.app.widget.stories.utils

fun isEnabled(): Boolean = true
