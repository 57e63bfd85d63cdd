/*
 * Pairs a remote config key with a StateFlow and returns a StateWrapper over the same value type
 * T.
 */
package com.jalveno.app.sdk.feature.remoteconfig.domain

import kotlinx.coroutines.flow.StateFlow

internal interface StateWrapperFactory {
    fun <T> createStateWrapper(remoteConfigName: String, state: StateFlow<T>): StateWrapper<T>
}
