/*
 * Holds a snapshot of app version, OS version, device model, RAM totals and screen metrics as one
 * immutable value. The companion create builds an instance with every argument optional, and each
 * omitted argument falls back to a fixed default.
 */
package com.jalveno.app.sdk.api.debugtools.entity

data class DebugDeviceInfo(
  val appVersionName: String,
  val appVersionCode: String,
  val osVersion: String,
  val deviceModel: String,
  val totalRamInBytes: Long,
  val availableRamInBytes: Long,
  val screenWidthPx: Int,
  val screenHeightPx: Int,
  val densityDpi: Int,
) {
  companion object {
    /**
     * Named arguments let a caller override only some fields; for example create(densityDpi = 2)
     * sets the density and keeps the other eight defaults.
     */
    fun create(
      appVersionName: String = "1234.5",
      appVersionCode: String = "12345",
      osVersion: String = "Android 9",
      deviceModel: String = "Samsung SE-9",
      totalRamInBytes: Long = 1000000,
      availableRamInBytes: Long = 10000,
      screenWidthPx: Int = 1920,
      screenHeightPx: Int = 1080,
      densityDpi: Int = 3,
    ) = DebugDeviceInfo(
      appVersionName = appVersionName,
      appVersionCode = appVersionCode,
      osVersion = osVersion,
      deviceModel = deviceModel,
      totalRamInBytes = totalRamInBytes,
      availableRamInBytes = availableRamInBytes,
      screenWidthPx = screenWidthPx,
      screenHeightPx = screenHeightPx,
      densityDpi = densityDpi,
    )
  }
}
