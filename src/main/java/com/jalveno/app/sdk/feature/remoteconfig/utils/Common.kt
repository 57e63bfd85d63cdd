/*
 * isEnabled takes no arguments and returns true on every call.
 */
package com.jalveno.app.sdk.feature.remoteconfig.utils

fun isEnabled(): Boolean {
    return true
}
