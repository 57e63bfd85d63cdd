/*
 * Groups the processing side effects: a load that may force a refresh, plus starting and stopping
 * observation.
 */
package com.jalveno.app.sdk.feature.processing.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

interface ProcessingSideEffect {

    data class Load(val forceRefresh: Boolean) : ReduxSideEffect

    object Observe : ReduxSideEffect

    object StopObservation : ReduxSideEffect

}
