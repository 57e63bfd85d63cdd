/*
 * Wraps a single flag telling whether the throttler-disabling debug feature is on.
 */
package com.jalveno.app.sdk.api.debugtools.entity

data class DebugDisableThrottlerFeature(
  val isEnabled: Boolean,
)
