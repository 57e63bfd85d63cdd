package com.jalveno.app.ui.feature.drarera.domain

import kotlinx.coroutines.flow.StateFlow

/**
 * Supplies the DrareRa state and opens the widget.
 */
interface DrareRaRepository {
    fun getState(): StateFlow<Boolean>
    fun reload()
    fun openWidget(
        appLanguage: String,
        transactionId: String,
        baseCurrencyTicker: String?,
    )
}
