/*
 * Presents a StateFlow as a StateWrapper, exposing it unchanged through the state property.
 */
package com.jalveno.app.sdk.feature.remoteconfig.data

import com.jalveno.app.sdk.feature.remoteconfig.domain.StateWrapper
import kotlinx.coroutines.flow.StateFlow

internal class StateWrapperImpl<T>(override val state: StateFlow<T>) : StateWrapper<T>
