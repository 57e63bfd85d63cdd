/*
 * Contract for a permission flow that publishes its PermissionsState as a StateFlow and accepts
 * lifecycle, request, result, settings and reset calls.
 */
package com.jalveno.app.sdk.api.permissions

import com.jalveno.app.sdk.api.permissions.entity.PermissionsState
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.StateFlow
interface PermissionsFeature {
    val state: StateFlow<PermissionsState>
    fun attachToLifecycle(lifecycle: Lifecycle)
    fun checkStatus()
    fun requestPermission()
    fun onGranted()
    fun onDenied()
    fun openSettings()
    fun retry()
    fun dismiss()
    fun reset()
}
