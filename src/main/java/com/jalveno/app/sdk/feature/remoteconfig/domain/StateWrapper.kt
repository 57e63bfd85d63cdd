/*
 * Holds a StateFlow under one property, which RemoteConfigInteractor reads once per flag.
 */
package com.jalveno.app.sdk.feature.remoteconfig.domain

import kotlinx.coroutines.flow.StateFlow

internal interface StateWrapper<T> {
    val state: StateFlow<T>
}
