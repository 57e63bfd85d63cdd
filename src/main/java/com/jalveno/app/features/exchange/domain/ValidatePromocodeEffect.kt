/*
 * Validates the promocode carried by a side effect and reports the result on eventFlow. The code
 * is applied to the store only when the call succeeds and reports isValid. A failed call and a
 * negative answer both emit PromocodeInvalid.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.exchange.wtp.entity.ExchangeMessage
import com.jalveno.app.sdk.api.promocodes.entity.PromocodesResult

internal suspend fun ExchangeCalcStore.ValidatePromocodeEffect(effect: ReduxSideEffect) {
    // The effect must be an ExchangeSideEffect.ValidatePromocodeEvent. Any other type makes this
    // cast throw ClassCastException.
    val promocode = (effect as ExchangeSideEffect.ValidatePromocodeEvent).promocode

    when (val validationData = promocodesFeature.validatePromocode(promocode)) {
        is PromocodesResult.Error -> eventFlow.emit(ExchangeMessage.PromocodeInvalid)
        is PromocodesResult.Success -> {
            if (validationData.isValid) {
                // The raw promocode from the effect is applied before PromocodeSuccessful is
                // emitted.
                dispatch(ExchangeAction.ApplyPromocode(promocode))
                eventFlow.emit(ExchangeMessage.PromocodeSuccessful)
            } else {
                eventFlow.emit(ExchangeMessage.PromocodeInvalid)
            }
        }
    }
}
