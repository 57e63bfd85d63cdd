/*
 * Both functions return a constant false, so callers always see tracking not disabled and debug
 * logging off.
 */
package com.jalveno.app.sdk.feature.appsflyer.utils

fun isAppsFlyerTrackingDisabled(): Boolean {
    return false
}

fun isAppsFlyerDebugLogging(): Boolean {
    return false
}
