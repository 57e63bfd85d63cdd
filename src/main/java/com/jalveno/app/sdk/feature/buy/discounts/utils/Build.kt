/*
 * Reports fixed build flags: debug is true and beta is false, with no runtime check.
 */
package com.jalveno.app.sdk.feature.buy.discounts.utils

internal fun isDebugBuild(): Boolean = true

internal fun isBetaBuild(): Boolean = false
