/*
 * Combines the given flows into calculator view states: once every flow has emitted, each new
 * value from any of them makes the latest values get cast by position. Those values are passed to
 * buildViewStateOf on the view model, and its result is emitted downstream, with a fresh combine
 * per collect call.
 */
package com.jalveno.app.features.exchange.ui.calculator

import com.jalveno.app.sdk.api.auth.data.entity.AccountData
import com.jalveno.app.sdk.api.config.remote.entity.SafepalPromoConfigState
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountState
import com.jalveno.app.sdk.api.exchange.entity.CalcState
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoState
import com.jalveno.app.sdk.api.referafriend.entity.ReferAFriendState
import com.jalveno.app.sdk.api.settings.accountinfo.entity.AccountInfoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

class CalculatorViewStateFlow(
    private val flows: Array<Flow<Any?>>,
    private val viewModel: CalculatorViewModel,
) : Flow<CalculatorViewState> {

    /**
     * Array order is a contract: index 0 must hold a CalcState, 1 an ExchangeDiscountState, 2 a
     * ReferAFriendState and so on. A flow in the wrong slot throws ClassCastException on the first
     * combined value, and fewer than twelve flows fail on the index read.
     */
    override suspend fun collect(collector: FlowCollector<CalculatorViewState>) =
        combineTransform<Any?, CalculatorViewState>(*flows) { value ->
            emit(
                viewModel.buildViewStateOf(
                    (value[0] as CalcState),
                    (value[1] as ExchangeDiscountState),
                    (value[2] as ReferAFriendState),
                    (value[3] as Boolean),
                    (value[5] as AccountInfoState),
                    (value[6] as AccountData),
                    (value[7] as Boolean),
                    (value[8] as Boolean),
                    (value[9] as Boolean),
                    (value[10] as SafepalPromoState),
                    (value[11] as SafepalPromoConfigState),
                )
            )
        }.collect(collector)
}
