/*
 * Holds the buy banner's display state for observers, starting from the empty BuyBannerState.None
 * value.
 */
package com.jalveno.app.sdk.feature.buybanner.domain.interactor

import com.jalveno.app.sdk.api.buy.buybanner.BuyBannerState
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.feature.buybanner.di.LogTagName
import com.jalveno.app.sdk.feature.buybanner.domain.repository.BuyBannerDataRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BuyBannerInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val repository: BuyBannerDataRepository,
    private val languagesFeature: LanguagesFeature,
    private val envCoroutineScope: EnvCoroutineScope,
) {
    /**
     * The mutable backing flow is private, so only this class can change the state; a StateFlow
     * always has a current value, so new collectors get None at once.
     */
    private val _state: MutableStateFlow<BuyBannerState> = MutableStateFlow(emptyView())
    val state: StateFlow<BuyBannerState> = _state

    private fun emptyView(): BuyBannerState = BuyBannerState.None
}
