/*
 * Redux state of one buy operation: idle, loading, succeeded with a URL, or failed with an error.
 */
package com.jalveno.app.sdk.api.buy.base.entity

import com.jalveno.app.base.domain.redux.ReduxState

sealed interface BuyOperationState : ReduxState {
    object None : BuyOperationState
    object Loading : BuyOperationState
    data class Success(val url: String) : BuyOperationState
    data class Error(val error: BuyOperationError) : BuyOperationState
}
