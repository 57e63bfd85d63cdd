/*
 * Actions of the processing store: three kinds of refresh, starting and stopping observation, and
 * the result of a load as a Transaction or a ProcessingError.
 */
package com.jalveno.app.sdk.feature.processing.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.processing.data.entity.ProcessingError
import com.jalveno.app.sdk.api.processing.data.entity.Transaction

internal sealed class ProcessingAction : ReduxAction {
    /**
     * These are plain objects, not data objects, so their toString gives the class name with a
     * hash.
     */
    object Refresh : ProcessingAction()
    object ForceRefresh : ProcessingAction()
    object RefreshIfError : ProcessingAction()
    object Observe : ProcessingAction()
    object StopObservation : ProcessingAction()
    data class DataLoadSuccess(val data: Transaction) : ProcessingAction()
    data class DataLoadError(val error: ProcessingError) : ProcessingAction()
}
