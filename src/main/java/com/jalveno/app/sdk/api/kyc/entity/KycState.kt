/*
 * Redux state for KYC, holding the TokenState of the KYC token.
 */
package com.jalveno.app.sdk.api.kyc.entity

import com.jalveno.app.base.domain.redux.ReduxState

data class KycState(
    val tokenState: TokenState,
) : ReduxState
