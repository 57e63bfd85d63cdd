/*
 * Maps an AccountData flow to a flow of dates by collecting upstream through an
 * AccountDataDateCollector wrapped around each caller's collector.
 */
package com.jalveno.app.features.exchange.ui.calculator

import com.jalveno.app.sdk.api.auth.data.entity.AccountData
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountDataDateFlow(private val upstream: Flow<AccountData>) : Flow<Date> {
    override suspend fun collect(collector: FlowCollector<Date>) =
        upstream.collect(AccountDataDateCollector(collector))
}
