/*
 * Turns each public call of the processing feature into a redux action sent to
 * ProcessingReduxStore, and exposes the store's observed state as `state`. Results of these calls
 * reach callers only through that state, never through return values.
 */
package com.jalveno.app.sdk.feature.processing

import com.jalveno.app.sdk.api.processing.ProcessingFeature
import com.jalveno.app.sdk.feature.processing.domain.redux.ProcessingAction
import com.jalveno.app.sdk.feature.processing.domain.redux.ProcessingReduxStore
import javax.inject.Inject

internal class ProcessingFeatureImpl @Inject constructor(
    private val reduxStore: ProcessingReduxStore
): ProcessingFeature {

    /**
     * Read once when the object is built, so every reader shares the same stream from the store.
     */
    override val state = reduxStore.observeState()

    override fun observe() {
        reduxStore.dispatch(ProcessingAction.Observe)
    }

    override fun forceRefresh() {
        reduxStore.dispatch(ProcessingAction.ForceRefresh)
    }

    override fun refreshIfError() {
        reduxStore.dispatch(ProcessingAction.RefreshIfError)
    }

    override fun stopObservation() {
        reduxStore.dispatch(ProcessingAction.StopObservation)
    }
}
