/*
 * Builds the starting KYC state, whose token state is None.
 */
package com.jalveno.app.sdk.feature.kyc.domain

import com.jalveno.app.sdk.api.kyc.entity.KycState
import com.jalveno.app.sdk.api.kyc.entity.TokenState
import javax.inject.Inject

public class InitialStateInteractor @Inject public constructor() {
  public fun createInitialState(): KycState = KycState(TokenState.None)
}
