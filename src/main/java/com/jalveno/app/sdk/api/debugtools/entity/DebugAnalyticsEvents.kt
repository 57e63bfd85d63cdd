package com.jalveno.app.sdk.api.debugtools.entity

/**
 * The analytics events logged so far, for the debug info screen.
 */
data class DebugAnalyticsEvents(
  val events: List<Any>,
)
