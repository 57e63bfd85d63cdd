/*
 * Builds a StateWrapper for a remote config value by putting the given StateFlow, unchanged, into
 * a StateWrapperImpl, so collectors observe the very same flow.
 */
package com.jalveno.app.sdk.feature.remoteconfig.data

import com.jalveno.app.sdk.feature.remoteconfig.domain.StateWrapper
import com.jalveno.app.sdk.feature.remoteconfig.domain.StateWrapperFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

internal class StateWrapperFactoryImpl @Inject constructor() : StateWrapperFactory {
    override fun <T> createStateWrapper(
        remoteConfigName: String,
        state: StateFlow<T>
    ): StateWrapper<T> {
        return StateWrapperImpl(state)
    }
}
