package com.jalveno.app.sdk.feature.remoteconfig.data

import com.jalveno.app.sdk.feature.remoteconfig.domain.StateWrapper
import i90.p0_2

/**
 * Holds the given state as passed, with no behaviour of its own.
 */
class StateWrapperImpl(override val state: p0_2<ServiceStatus?>) :
    StateWrapper<ServiceStatus?>
