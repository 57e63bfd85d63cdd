/*
 * Caches one calculator store per id and merges transaction-created messages from all cached
 * stores into one shared event flow. A store is built only when its id is not yet cached. Building
 * it also starts a collector coroutine on a supervisor scope that runs on the work dispatcher.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.exchange.factory.ExchangeCalculatorParams
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.exchange.factory.entity.ExchangeEvent
import com.jalveno.app.sdk.api.exchange.wtp.entity.ExchangeMessage
import com.valsarex.system.utils.e
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ExchangeCalcStorage(
    private val storeFactory: (id: String, params: ExchangeCalculatorParams) -> ExchangeCalcStore,
    dispatchers: Dispatchers,
) : ExchangeFeatureFactory {

    /**
     * Failures in a collector are logged here, not rethrown.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        e("CoroutineExceptionHandler got $throwable")
    }

    /**
     * SupervisorJob keeps one failing collector from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.workDispatcher() + exceptionHandler)

    private val stores: MutableMap<String, ExchangeCalcStore> = mutableMapOf()
    private val storeJobs: MutableMap<String, Job> = mutableMapOf()

    /**
     * With default settings there is no replay or buffer, so events emitted while nobody collects
     * are lost, and emit suspends until subscribers take the event.
     */
    private val eventChannel = MutableSharedFlow<ExchangeEvent>()
    private val eventFlow = eventChannel.asSharedFlow()

    override fun getOrCreateStore(
        id: String,
        params: ExchangeCalculatorParams
    ): ExchangeCalcStore =
        stores[id] ?: storeFactory(id, params).also { store ->
            stores[id] = store
            storeJobs[id] = observeExchangeEvents(store)
        }

    /**
     * Returns null for an unknown id and never creates a store.
     */
    fun getStore(id: String): ExchangeCalcStore? = stores[id]

    override fun getEventFlow(): SharedFlow<ExchangeEvent> = eventFlow

    // Forwards created transactions from the store to the shared event flow.
    private fun observeExchangeEvents(store: ExchangeCalcStore): Job =
        store.messages
            .onEach { message ->
                if (message is ExchangeMessage.TransactionCreated) {
                    // The transaction id is dropped; subscribers learn only that some transaction
                    // was created.
                    eventChannel.emit(ExchangeEvent.TransactionCreated)
                }
            }
            .launchIn(scope)
}
