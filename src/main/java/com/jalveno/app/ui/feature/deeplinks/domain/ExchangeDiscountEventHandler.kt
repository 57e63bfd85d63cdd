/*
 * Turns one exchange discount outcome for a deep link into UI effects. A failed after-install
 * condition shows an error built from string resources. The other three outcomes clear the pending
 * deep link and dispatch ApplyOffer to the exchange feature with id "main". A success can then
 * also log an event.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.features.exchange.domain.ExchangeAction
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.deeplink.entity.DeepLink
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountEvent
import com.jalveno.app.sdk.api.exchange.entity.UserRateMode
import com.jalveno.app.ui.feature.deeplinks.R
import kotlinx.coroutines.delay

/**
 * Reacts to one discount outcome for a deep link. The link must be DeepLink.Exchange.Calculator
 * whenever the outcome is DiscountApplicationSuccess, UnsupportedDiscount or ConditionNotMet.
 */
internal class ExchangeDiscountEventHandler(
    private val interactor: DeepLinksInteractor,
    private val fromCurrency: Currency?,
    private val link: DeepLink,
    private val toCurrency: Currency?,
    private val shouldDelay: Boolean,
) {

    suspend fun handle(event: ExchangeDiscountEvent) {
        when (event) {
            // This branch neither clears the pending deep link nor requests a rate; it only emits
            // the error state.
            ExchangeDiscountEvent.AfterInstallConditionNotMet -> {
                val titleText =
                    interactor.resourceReader.getString(R.string.f).toTextResource()
                val messageText =
                    interactor.resourceReader.getString(R.string.g).toTextResource()
                val buttonText =
                    interactor.resourceReader.getString(R.string.a).toTextResource()
                interactor.emitErrorState(message = messageText, title = titleText, buttonConfirmText = buttonText)
            }

            // Without the offer the calculator still takes the link's pair and amount.
            ExchangeDiscountEvent.UnsupportedDiscount -> {
                interactor.deeplinkFeature.clear()
                requestRate()
            }

            // Same steps as UnsupportedDiscount: the link is cleared before the rate is requested.
            ExchangeDiscountEvent.ConditionNotMet -> {
                interactor.deeplinkFeature.clear()
                requestRate()
            }

            is ExchangeDiscountEvent.DiscountApplicationSuccess -> {
                interactor.deeplinkFeature.clear()
                requestRate()
                // When shouldDelay is false, success ends after the rate request and nothing is
                // logged.
                if (shouldDelay) {
                    delay(1)
                    val displayedAmount = event.discount?.displayedAmount
                    val durationMs = event.discount?.durationMs
                    // Logging needs both values; a null discount or a missing field skips it
                    // silently.
                    if (displayedAmount != null && durationMs != null) {
                        interactor.appEventsFeature.logEvent(
                            AppEvent.OnExchangeDeeplinkWithMessageApplied(
                                displayedAmount = displayedAmount,
                                durationMs = durationMs
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Dispatches to the exchange feature obtained under id "main"; the cast throws
     * ClassCastException if link is not a Calculator.
     */
    private fun requestRate() {
        val feature = interactor.exchangeFeatureFactory.getOrCreate(
            id = "main"
        )
        // Rate mode is always Float; either currency may be null and is passed on unchanged.
        feature.dispatch(
            ExchangeAction.ApplyOffer(
                UserRateMode.Float,
                fromCurrency,
                (link as DeepLink.Exchange.Calculator).fromAmount,
                toCurrency
            )
        )
    }
}
