/*
 * Redux states of the KYC token: none yet, loading, the token string, or a KycError.
 */
package com.jalveno.app.sdk.api.kyc.entity

import com.jalveno.app.base.domain.redux.ReduxState

sealed interface TokenState : ReduxState {
    object None : TokenState
    object Loading : TokenState
    data class Data(val token: String) : TokenState
    data class Error(val error: KycError) : TokenState
}
