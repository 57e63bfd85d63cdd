package com.jalveno.app.sdk.feature.remoteconfig.data

import com.jalveno.app.sdk.feature.remoteconfig.domain.StateWrapper
import com.jalveno.app.sdk.feature.remoteconfig.domain.StateWrapperFactory
import i90.p0_2
import javax.inject.Inject

class StateWrapperFactoryImpl @Inject constructor() : StateWrapperFactory {
    /**
     * The name is ignored; every call returns a new wrapper around the given state.
     */
    override fun createStateWrapper(
        name: String?,
        state: p0_2<ServiceStatus?>
    ): StateWrapper<ServiceStatus?> {
        return StateWrapperImpl(state)
    }
}
