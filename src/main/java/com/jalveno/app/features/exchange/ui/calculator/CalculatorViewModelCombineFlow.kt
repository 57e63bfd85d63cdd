/*
 * Adapts four upstream flows into one Flow of BadRatesDetailsState. Each collection runs
 * combineTransform over the array, casts each latest value by position and asks the view model to
 * build the state. The array order is fixed: index 0 calc state, 1 amounts, 2 login state, 3
 * notifications state.
 */
package com.jalveno.app.features.exchange.ui.calculator

import com.jalveno.app.features.exchange.ui.calculator.compose.bottomsheets.BadRatesDetailsState
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.auth.login.entity.isAuthorized
import com.jalveno.app.sdk.api.exchange.entity.CalcState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isAllEnabled
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

/**
 * Combines calc state, amounts, login state and notification state flows
 * into the bad rates details state.
 */
internal class CalculatorViewModelCombineFlow(
    private val flows: Array<Flow<Any?>>,
    private val viewModel: CalculatorViewModel
) : Flow<BadRatesDetailsState> {
    override suspend fun collect(
        collector: FlowCollector<BadRatesDetailsState>
    ) {
        // combineTransform waits until every flow has emitted once, then reruns this block
        // whenever any of them emits. An array shorter than four, or in another order, makes the
        // indexing or casts below throw.
        combineTransform<Any?, BadRatesDetailsState>(*flows) { args ->
            val calcState = args[0] as CalcState
            val amountsViewState = args[1] as AmountsViewState
            val loginState = args[2] as LoginState
            val notificationsState = args[3] as GeneralNotificationsState
            val badRatesDetailsState = viewModel.buildBadRatesDetailsOf(
                calcState = calcState,
                amountsViewState = amountsViewState,
                isAuthorized = loginState.isAuthorized(),
                isGeneralNotificationsEnabledOnline = notificationsState.isAllEnabled()
            )
            emit(badRatesDetailsState)
        }.collect(collector)
    }
}
