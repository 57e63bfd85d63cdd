/*
 * Builds the starting coins state from the injected parameters, pairing their filter with empty
 * content; both event buses read it to seed their initial values.
 */
package com.jalveno.app.sdk.feature.explore.coins.domain

import com.jalveno.app.sdk.api.explore.coins.CoinsDataState
import com.jalveno.app.sdk.api.explore.coins.CoinsState
import com.jalveno.app.sdk.api.explore.coins.factory.CoinsParams
import javax.inject.Inject

internal class InitialStateInteractor @Inject constructor(
    private val params: CoinsParams
) {
    fun initialState(): CoinsState {
        return CoinsState(
            filter = params.filter,
            content = CoinsDataState.Empty
        )
    }
}
