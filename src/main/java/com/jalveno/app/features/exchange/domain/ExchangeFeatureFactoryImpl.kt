/*
 * Keeps one exchange calculator store per id and merges transaction-created messages from all
 * cached stores into one factory-wide event stream. getOrCreate builds a store the first time an
 * id is requested, caches it, and starts a collector on the factory's own scope. That collector
 * turns each ExchangeMessage.TransactionCreated from the store into
 * ExchangeEvent.TransactionCreated on events. get only reads the cache, so it returns null for an
 * id until getOrCreate has run for it. The stores and jobs maps share the same ids as keys.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.exchange.factory.ExchangeCalculatorParams
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.exchange.factory.entity.ExchangeEvent
import com.jalveno.app.sdk.api.exchange.wtp.entity.ExchangeMessage
import com.valsarex.system.utils.logError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ExchangeFeatureFactoryImpl(
    private val storeFactory: (String?, ExchangeCalculatorParams) -> ExchangeCalcStore,
    dispatchers: Dispatchers
) : ExchangeFeatureFactory {

    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        logError("CoroutineExceptionHandler got $exception")
    }

    /**
     * SupervisorJob stops one failed collector from cancelling the others, and any uncaught
     * failure goes to the handler above, which only logs it.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.unconfinedDispatcher() + exceptionHandler)

    private val stores = mutableMapOf<String, ExchangeCalcStore>()
    private val jobs = mutableMapOf<String, Job>()

    /**
     * With no replay and no extra buffer, emit suspends until every current subscriber has taken
     * the event, and an event emitted while nobody is subscribed is dropped.
     */
    private val mutableEvents = MutableSharedFlow<ExchangeEvent>()
    private val eventsFlow = mutableEvents.asSharedFlow()

    // Forwards transaction creation from a store's messages to the factory-wide event flow.
    private fun ExchangeCalcStore.observeExchangeEvents() =
        this.scope.onEach {
            // Only TransactionCreated is forwarded, and the transaction id it carries is not
            // passed on; every other message type is ignored.
            when (it) {
                is ExchangeMessage.TransactionCreated -> mutableEvents.emit(
                    ExchangeEvent.TransactionCreated
                )

                else -> Unit
            }
        }.launchIn(this@ExchangeFeatureFactoryImpl.scope)

    override val events: SharedFlow<ExchangeEvent> = eventsFlow

    override fun get(id: String): ExchangeCalcStore? = stores[id]

    /**
     * params is used only when the id is new; a later call with the same id returns the cached
     * store and ignores the params passed in.
     */
    override fun getOrCreate(id: String, params: ExchangeCalculatorParams): ExchangeCalcStore {
        var store = stores[id]
        if (store == null) {
            store = storeFactory(id, params)
            stores[id] = store
            // The collector job returned by launchIn is stored under the same id as its store.
            jobs[id] = store.observeExchangeEvents()
        }
        return store
    }
}
