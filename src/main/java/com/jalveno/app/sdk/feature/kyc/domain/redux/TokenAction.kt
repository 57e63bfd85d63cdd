/*
 * Actions for the KYC token store: load, retry after an error, the loaded token or KycError, and a
 * reset.
 */
package com.jalveno.app.sdk.feature.kyc.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.kyc.entity.KycError

sealed interface TokenAction : ReduxAction {
    object Load : TokenAction
    object ReloadIfError : TokenAction
    /**
     * data is the token string, as in TokenLoadResult.Success.
     */
    data class DataDidLoad(val data: String) : TokenAction
    data class DataLoadError(val error: KycError) : TokenAction
    object RestoreInitialState : TokenAction
}
