/*
 * Pairs an on/off flag with one feed chosen from DebugGalveVoFeed.
 */
package com.jalveno.app.sdk.api.debugtools.entity

data class DebugMockGalveVoFeedFeature(
  val isEnabled: Boolean,
  val selectedFeed: DebugGalveVoFeed,
)
