/*
 * Pairs an on/off flag with the DebugRegionInfo it carries.
 */
package com.jalveno.app.sdk.api.debugtools.entity

data class DebugMockRegionFeature(
  val isEnabled: Boolean,
  val regionInfo: DebugRegionInfo,
)
