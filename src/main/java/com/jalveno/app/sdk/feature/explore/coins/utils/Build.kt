/*
 * Reports this feature as off, since isEnabled always returns false.
 */
package com.jalveno.app.sdk.feature.explore.coins.utils

fun isEnabled(): Boolean {
  return false
}
