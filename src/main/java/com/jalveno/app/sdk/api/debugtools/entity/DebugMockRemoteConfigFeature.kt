/*
 * Pairs an on/off flag with a list of remote config values.
 */
package com.jalveno.app.sdk.api.debugtools.entity

data class DebugMockRemoteConfigFeature(
  val isEnabled: Boolean,
  val remoteConfigValues: List<Any>,
)
