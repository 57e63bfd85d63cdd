/*
 * Passes the repository's state and reload straight through; opening the widget first logs a shown
 * event, then calls the repository with the current language code.
 */
package com.jalveno.app.ui.feature.drarera.domain

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import java.util.UUID
import javax.inject.Inject

class DrareRaInteractor @Inject constructor(
    private val languagesFeature: LanguagesFeature,
    private val repository: DrareRaRepository,
    private val appEventsFeature: AppEventsFeature,
) {

    val state = repository.getState()

    fun reload() {
        repository.reload()
    }

    fun openDrareRa(baseCurrencyTicker: String?) {
        // A fresh random ID on each call, so the logged event and the widget get the same value.
        val transactionId = UUID.randomUUID().toString()
        appEventsFeature.logEvent(AppEvent.OnSell.OnDrareRaShown(transactionId))
        // Read once from the current state value at call time.
        val language = languagesFeature.state.value.currentLanguage.languageCode
        repository.openWidget(
            appLanguage = language,
            transactionId = transactionId,
            baseCurrencyTicker = baseCurrencyTicker,
        )
    }

}
