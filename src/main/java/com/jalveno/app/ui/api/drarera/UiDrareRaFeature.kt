/*
 * Exposes a Boolean StateFlow plus show and close calls; show's ticker may be null.
 */
package com.jalveno.app.ui.api.drarera

import kotlinx.coroutines.flow.StateFlow
interface UiDrareRaFeature {
    val paymentFlow: StateFlow<Boolean>

    fun show(baseCurrencyTicker: String? = null)

    fun close()
}
