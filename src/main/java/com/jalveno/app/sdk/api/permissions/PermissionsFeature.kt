package com.jalveno.app.sdk.api.permissions

import androidx.lifecycle.o_2

import streams.StateStream

/**
 * All calls return Unit, so status changes are read only from state.
 */
interface PermissionsFeature {
    val state: StateStream
    fun attachToLifecycle(lifecycle: o_2)
    fun checkStatus()
    fun requestPermission()
    fun onGranted()
    fun onDenied()
    fun openSettings()
    fun retry()
    fun dismiss()
    fun reset()
}
