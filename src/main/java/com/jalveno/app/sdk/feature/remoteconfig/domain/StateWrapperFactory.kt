package com.jalveno.app.sdk.feature.remoteconfig.domain

import i90.p0_2

/**
 * remoteConfigName is a name such as "chat_enabled"; state is the repository's value for that
 * flag.
 */
interface StateWrapperFactory {
    fun createStateWrapper(remoteConfigName: String, state: p0_2): StateWrapper
}
