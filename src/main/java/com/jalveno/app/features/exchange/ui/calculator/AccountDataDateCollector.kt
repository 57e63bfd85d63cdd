/*
 * Adapts a date collector into an AccountData collector by forwarding only each value's
 * ratesAbTestAssignedAt downstream.
 */
package com.jalveno.app.features.exchange.ui.calculator

import com.jalveno.app.sdk.api.auth.data.entity.AccountData
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

class AccountDataDateCollector(private val downstream: FlowCollector<Date>) : FlowCollector<AccountData> {
    override suspend fun emit(value: AccountData) = downstream.emit(value.ratesAbTestAssignedAt)
}
