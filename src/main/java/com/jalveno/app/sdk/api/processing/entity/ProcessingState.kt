/*
 * Models the processing screen as a redux state with six cases that pair loaded-or-absent
 * ProcessingData with loading and error flags; a refresh keeps the old data visible, and
 * getTransaction reads the transaction out of whichever case holds data.
 */
package com.jalveno.app.sdk.api.processing.entity

import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.processing.data.entity.ProcessingError
import com.jalveno.app.sdk.api.processing.data.entity.Transaction

sealed interface ProcessingState : ReduxState {
    object None : ProcessingState
    object NoneAndLoading : ProcessingState
    data class NoneAndError(val error: ProcessingError) : ProcessingState
    data class Data(val data: ProcessingData) : ProcessingState
    data class DataAndRefreshing(val data: ProcessingData) : ProcessingState
    data class DataAndRefreshError(val data: ProcessingData, val error: ProcessingError) : ProcessingState
}

/**
 * Null only means no data is loaded, whether idle, loading or after an error.
 */
fun ProcessingState.getTransaction(): Transaction? =
    when (this) {
        is ProcessingState.None -> null
        is ProcessingState.NoneAndLoading -> null
        is ProcessingState.NoneAndError -> null
        is ProcessingState.Data -> data.transaction
        is ProcessingState.DataAndRefreshing -> data.transaction
        is ProcessingState.DataAndRefreshError -> data.transaction
    }
