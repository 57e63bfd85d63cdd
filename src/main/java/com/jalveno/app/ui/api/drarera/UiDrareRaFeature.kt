package com.jalveno.app.ui.api.drarera

import i90.p0_2

interface UiDrareRaFeature {
    fun getPaymentFlow(): p0_2

    /**
     * baseCurrencyTicker may be omitted, in which case it is null.
     */
    fun show(baseCurrencyTicker: String? = null)

    fun close()
}
