package com.jalveno.app.ui.feature.drarera

import com.jalveno.app.ui.api.drarera.UiDrareRaFeature
import com.jalveno.app.ui.feature.drarera.domain.DrareRaInteractor
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

internal class UiDrareRaFeatureImpl @Inject constructor(
    private val interactor: DrareRaInteractor
) : UiDrareRaFeature {

    /**
     * The flow is taken once at construction, so every paymentFlow caller shares the same
     * instance.
     */
    override val paymentFlow: StateFlow<Boolean> = interactor.state

    override fun show(baseCurrencyTicker: String?) {
        interactor.openDrareRa(baseCurrencyTicker)
    }

    /**
     * Closing calls reload, which builds a fresh widget rather than just dismissing the current
     * one.
     */
    override fun close() {
        interactor.reload()
    }
}
