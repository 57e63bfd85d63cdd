/*
 * Bundles analytics events, device info, permission statuses and environment variables into one
 * immutable debug snapshot.
 */
package com.jalveno.app.sdk.api.debugtools.entity

data class DebugInfoFeatures(
  val analyticsEvents: DebugAnalyticsEvents,
  val deviceInfo: DebugDeviceInfo,
  val permissionsStatuses: List<Any>,
  val environmentVariables: DebugEnvironmentVariables,
)
