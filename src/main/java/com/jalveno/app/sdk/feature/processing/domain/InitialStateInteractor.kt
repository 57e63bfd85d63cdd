/*
 * Supplies the processing state to start from, always None, which holds neither data nor a load.
 */
package com.jalveno.app.sdk.feature.processing.domain

import com.jalveno.app.sdk.api.processing.entity.ProcessingState
import javax.inject.Inject

internal class InitialStateInteractor @Inject constructor() {

    fun getInitialState(): ProcessingState {
        return ProcessingState.None
    }
}
