/*
 * Contract for fetching exchange estimates and for storing one saved float-mode calculator state.
 * fetchCalculation takes optional from and to amounts as strings and returns fixed-rate data,
 * while fetchCalculationForAmount takes one BigDecimal amount and returns float data.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.features.exchange.domain.entity.FixedEstimateData
import com.jalveno.app.features.exchange.domain.entity.FloatEstimateData
import com.jalveno.app.features.exchange.domain.entity.SavedCalcFloatState
import java.math.BigDecimal

internal interface ExchangeCalcRepository {

    suspend fun fetchCalculation(
        from: String,
        to: String,
        amountFrom: String?,
        amountTo: String?,
        promocode: String?,
    ): FixedEstimateData

    suspend fun fetchCalculationForAmount(
        from: String,
        to: String,
        amount: BigDecimal,
        promocode: String?,
    ): FloatEstimateData

    /**
     * Accepts null as well as a state.
     */
    fun saveFloatState(state: SavedCalcFloatState?)

    fun loadFloatState(): SavedCalcFloatState?
}
