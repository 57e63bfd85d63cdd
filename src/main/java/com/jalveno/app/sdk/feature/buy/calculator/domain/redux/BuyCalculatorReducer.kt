/*
 * Computes the buy calculator's next state from the current BuyCalculatorState (Loading, Success
 * or Error) and an action, and hands queued side effects to a listener. Most input changes move to
 * Loading and queue a Calculate effect carrying the updated source data. DataDidLoad and
 * DataLoadError then settle the state into Success or Error. The previous offer list travels
 * between states as lastOffersSorted. forcedProvider survives Refresh, SaveCountry, FixError and
 * ApplyPromocode but is cleared by currency, country and non-zero amount changes. Side effects are
 * logged together with the transition and dispatched before the new state is returned.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorError
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorState
import com.jalveno.app.sdk.api.buy.base.entity.ChosenOfferState
import com.jalveno.app.sdk.api.buy.base.entity.PromocodeStatus
import com.jalveno.app.sdk.api.buy.base.entity.providerId
import com.valsarex.system.utils.logDebug
import com.jalveno.app.base.domain.redux.ReduxReducer
import com.jalveno.app.sdk.api.buy.base.entity.BuySourceData

internal class BuyCalculatorReducer : ReduxReducer<ReduxState> {

    /**
     * Builds newState with one branch per action and state type, collecting side effects in a
     * local list rather than calling the listener inline. The log line therefore sees the complete
     * list, and every effect is dispatched in queue order before the caller receives newState.
     */
    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit
    ): BuyCalculatorState {
        // Smart-casts state to BuyCalculatorState for the rest of the method. A state of any other
        // type throws ClassCastException here.
        state as BuyCalculatorState

        val sideEffects: MutableList<ReduxSideEffect> = mutableListOf()

        // Any action not listed below, including actions from other features, returns the same
        // state object and queues nothing.
        val newState: BuyCalculatorState = when (action) {
            is BuyCalculatorAction.Refresh -> {
                // Refresh recalculates with unchanged source data and keeps forcedProvider in
                // every branch.
                when (state) {
                    is BuyCalculatorState.Loading -> {
                        sideEffects += BuyCalculatorSideEffect.Calculate(
                            sourceData = state.sourceData,
                            shouldSendAnalytics = action.shouldSendAnalytics
                        )
                        // From Loading, the same state object is returned, so refreshing while
                        // loading queues another Calculate without a state change.
                        state
                    }

                    is BuyCalculatorState.Success -> {
                        sideEffects += BuyCalculatorSideEffect.Calculate(
                            sourceData = state.sourceData,
                            shouldSendAnalytics = action.shouldSendAnalytics
                        )
                        // The current offers become lastOffersSorted, so the previous list remains
                        // available while the new calculation runs.
                        BuyCalculatorState.Loading(
                            sourceData = state.sourceData,
                            lastOffersSorted = state.offersSorted,
                            forcedProvider = state.forcedProvider,
                        )
                    }

                    is BuyCalculatorState.Error -> {
                        sideEffects += BuyCalculatorSideEffect.Calculate(
                            sourceData = state.sourceData,
                            shouldSendAnalytics = action.shouldSendAnalytics
                        )
                        // Error already holds its earlier list as lastOffersSorted and passes it
                        // on unchanged.
                        BuyCalculatorState.Loading(
                            sourceData = state.sourceData,
                            lastOffersSorted = state.lastOffersSorted,
                            forcedProvider = state.forcedProvider,
                        )
                    }
                }
            }

            is BuyCalculatorAction.ChangeFiatCurrency -> {
                // Calculate is queued in all three branches even when the chosen currency equals
                // the current one; only the analytics event depends on a real change.
                // forcedProvider is set to null in every branch.
                when (state) {

                    is BuyCalculatorState.Loading -> {
                        val newData = state.sourceData.copy(fiatCurrency = action.fiatCurrency)
                        sideEffects += BuyCalculatorSideEffect.Calculate(newData)

                        // Compares against the currency still in the old state, so re-selecting
                        // the current currency emits no event. For example, switching from
                        // currency X to Y reports old X, new Y, the isTop flag and the unchanged
                        // crypto ticker.
                        if (state.sourceData.fiatCurrency != action.fiatCurrency) {
                            sideEffects += BuyCalculatorSideEffect.FiatCurrencyChangedEvent(
                                oldFiatCurrencyTicker = state.sourceData.fiatCurrency.ticker,
                                newFiatCurrencyTicker = action.fiatCurrency.ticker,
                                isNewFiatCurrencyTop = action.isTop,
                                cryptoCurrencyTicker = state.sourceData.cryptoCurrency.ticker,
                            )
                        }
                        BuyCalculatorState.Loading(
                            sourceData = newData,
                            lastOffersSorted = state.lastOffersSorted,
                            forcedProvider = null,
                        )
                    }

                    is BuyCalculatorState.Success -> {
                        val newData = state.sourceData.copy(fiatCurrency = action.fiatCurrency)
                        sideEffects += BuyCalculatorSideEffect.Calculate(newData)

                        if (state.sourceData.fiatCurrency != action.fiatCurrency) {
                            sideEffects += BuyCalculatorSideEffect.FiatCurrencyChangedEvent(
                                oldFiatCurrencyTicker = state.sourceData.fiatCurrency.ticker,
                                newFiatCurrencyTicker = action.fiatCurrency.ticker,
                                isNewFiatCurrencyTop = action.isTop,
                                cryptoCurrencyTicker = state.sourceData.cryptoCurrency.ticker,
                            )
                        }
                        // Success offers become lastOffersSorted; Loading and Error pass on their
                        // existing lastOffersSorted.
                        BuyCalculatorState.Loading(
                            sourceData = newData,
                            lastOffersSorted = state.offersSorted,
                            forcedProvider = null,
                        )
                    }

                    is BuyCalculatorState.Error -> {
                        val newData = state.sourceData.copy(fiatCurrency = action.fiatCurrency)
                        sideEffects += BuyCalculatorSideEffect.Calculate(newData)

                        if (state.sourceData.fiatCurrency != action.fiatCurrency) {
                            sideEffects += BuyCalculatorSideEffect.FiatCurrencyChangedEvent(
                                oldFiatCurrencyTicker = state.sourceData.fiatCurrency.ticker,
                                newFiatCurrencyTicker = action.fiatCurrency.ticker,
                                isNewFiatCurrencyTop = action.isTop,
                                cryptoCurrencyTicker = state.sourceData.cryptoCurrency.ticker,
                            )
                        }
                        BuyCalculatorState.Loading(
                            sourceData = newData,
                            lastOffersSorted = state.lastOffersSorted,
                            forcedProvider = null,
                        )
                    }
                }
            }

            is BuyCalculatorAction.ChangeCryptoCurrency -> {
                // Mirrors ChangeFiatCurrency for the crypto side: Calculate is always queued, the
                // event is emitted only on a real change, and forcedProvider is cleared.
                when (state) {

                    is BuyCalculatorState.Loading -> {
                        val newData = state.sourceData.copy(cryptoCurrency = action.cryptoCurrency)
                        sideEffects += BuyCalculatorSideEffect.Calculate(newData)

                        // The event carries the current fiat ticker alongside the old and new
                        // crypto tickers, read before sourceData is replaced.
                        if (state.sourceData.cryptoCurrency != action.cryptoCurrency) {
                            sideEffects += BuyCalculatorSideEffect.CryptoCurrencyChangedEvent(
                                oldCryptoCurrencyTicker = state.sourceData.cryptoCurrency.ticker,
                                newCryptoCurrencyTicker = action.cryptoCurrency.ticker,
                                isNewCryptoCurrencyTop = action.isTop,
                                fiatCurrencyTicker = state.sourceData.fiatCurrency.ticker,
                            )
                        }

                        BuyCalculatorState.Loading(
                            sourceData = newData,
                            lastOffersSorted = state.lastOffersSorted,
                            forcedProvider = null,
                        )
                    }

                    is BuyCalculatorState.Success -> {
                        val newData = state.sourceData.copy(cryptoCurrency = action.cryptoCurrency)
                        sideEffects += BuyCalculatorSideEffect.Calculate(newData)

                        if (state.sourceData.cryptoCurrency != action.cryptoCurrency) {
                            sideEffects += BuyCalculatorSideEffect.CryptoCurrencyChangedEvent(
                                oldCryptoCurrencyTicker = state.sourceData.cryptoCurrency.ticker,
                                newCryptoCurrencyTicker = action.cryptoCurrency.ticker,
                                isNewCryptoCurrencyTop = action.isTop,
                                fiatCurrencyTicker = state.sourceData.fiatCurrency.ticker,
                            )
                        }

                        BuyCalculatorState.Loading(
                            sourceData = newData,
                            lastOffersSorted = state.offersSorted,
                            forcedProvider = null,
                        )
                    }

                    is BuyCalculatorState.Error -> {
                        val newData = state.sourceData.copy(cryptoCurrency = action.cryptoCurrency)
                        sideEffects += BuyCalculatorSideEffect.Calculate(newData)

                        if (state.sourceData.cryptoCurrency != action.cryptoCurrency) {
                            sideEffects += BuyCalculatorSideEffect.CryptoCurrencyChangedEvent(
                                oldCryptoCurrencyTicker = state.sourceData.cryptoCurrency.ticker,
                                newCryptoCurrencyTicker = action.cryptoCurrency.ticker,
                                isNewCryptoCurrencyTop = action.isTop,
                                fiatCurrencyTicker = state.sourceData.fiatCurrency.ticker,
                            )
                        }

                        BuyCalculatorState.Loading(
                            sourceData = newData,
                            lastOffersSorted = state.lastOffersSorted,
                            forcedProvider = null,
                        )
                    }
                }
            }

            is BuyCalculatorAction.ChangeCountyAndState -> {
                // A country change always recalculates with the new country and clears
                // forcedProvider, whether or not the country differs from the stored one.
                when (state) {
                    is BuyCalculatorState.Loading -> {
                        val newData = state.sourceData.copy(country = action.countryAndState)
                        sideEffects += BuyCalculatorSideEffect.Calculate(newData)
                        BuyCalculatorState.Loading(
                            sourceData = newData,
                            lastOffersSorted = state.lastOffersSorted,
                            forcedProvider = null,
                        )
                    }

                    is BuyCalculatorState.Success -> {
                        val newData = state.sourceData.copy(country = action.countryAndState)
                        sideEffects += BuyCalculatorSideEffect.Calculate(newData)
                        BuyCalculatorState.Loading(
                            sourceData = newData,
                            lastOffersSorted = state.offersSorted,
                            forcedProvider = null,
                        )
                    }

                    is BuyCalculatorState.Error -> {
                        val newData = state.sourceData.copy(country = action.countryAndState)
                        sideEffects += BuyCalculatorSideEffect.Calculate(newData)
                        BuyCalculatorState.Loading(
                            sourceData = newData,
                            lastOffersSorted = state.lastOffersSorted,
                            forcedProvider = null,
                        )
                    }
                }
            }

            is BuyCalculatorAction.SaveCountry -> {
                // Queues no Calculate. Success and Error are still turned into Loading, keeping
                // forcedProvider and moving the current offers into lastOffersSorted.
                when (state) {
                    is BuyCalculatorState.Loading -> {
                        val newData = state.sourceData.copy(country = action.countryAndState)
                        BuyCalculatorState.Loading(
                            sourceData = newData,
                            lastOffersSorted = state.lastOffersSorted,
                            forcedProvider = state.forcedProvider,
                        )
                    }

                    is BuyCalculatorState.Success -> {
                        val newData = state.sourceData.copy(country = action.countryAndState)
                        BuyCalculatorState.Loading(
                            sourceData = newData,
                            lastOffersSorted = state.offersSorted,
                            forcedProvider = state.forcedProvider,
                        )
                    }

                    is BuyCalculatorState.Error -> {
                        val newData = state.sourceData.copy(country = action.countryAndState)
                        BuyCalculatorState.Loading(
                            sourceData = newData,
                            lastOffersSorted = state.lastOffersSorted,
                            forcedProvider = state.forcedProvider,
                        )
                    }
                }
            }

            is BuyCalculatorAction.ChangeFiatAmount -> when (state) {
                is BuyCalculatorState.Loading -> {
                    // newData is built before the zero check but is used only on the non-zero
                    // path. The zero path copies sourceData itself.
                    val newData = state.sourceData.copy(fiatAmount = action.fiatAmount)
                    // signum() is 0 for any zero spelling, e.g. "0" or "0.00". A zero amount
                    // updates the field but keeps the current state type, forcedProvider and
                    // offers, and skips Calculate. Empty or non-numeric text is treated as zero.
                    if ((action.fiatAmount.toBigDecimalOrNull()?.signum() ?: 0) == 0) {
                        state.copy(sourceData = state.sourceData.copy(fiatAmount = action.fiatAmount))
                    } else {
                        // Any non-zero number, including a negative one such as "-5" (signum -1),
                        // queues Calculate and moves to Loading with forcedProvider cleared.
                        sideEffects += BuyCalculatorSideEffect.Calculate(newData)
                        BuyCalculatorState.Loading(
                            sourceData = newData,
                            lastOffersSorted = state.lastOffersSorted,
                            forcedProvider = null,
                        )
                    }
                }

                is BuyCalculatorState.Success -> {
                    val newData = state.sourceData.copy(fiatAmount = action.fiatAmount)
                    if ((action.fiatAmount.toBigDecimalOrNull()?.signum() ?: 0) == 0) {
                        // Same zero rule as Loading. A Success with amount "0" stays Success and
                        // keeps its old offers.
                        state.copy(sourceData = state.sourceData.copy(fiatAmount = action.fiatAmount))
                    } else {
                        sideEffects += BuyCalculatorSideEffect.Calculate(newData)
                        BuyCalculatorState.Loading(
                            sourceData = newData,
                            lastOffersSorted = state.offersSorted,
                            forcedProvider = null,
                        )
                    }
                }

                is BuyCalculatorState.Error -> {
                    val newData = state.sourceData.copy(fiatAmount = action.fiatAmount)
                    if ((action.fiatAmount.toBigDecimalOrNull()?.signum() ?: 0) == 0) {
                        // With a zero amount, an Error keeps its error and lastOffersSorted and
                        // only the amount text changes.
                        state.copy(sourceData = state.sourceData.copy(fiatAmount = action.fiatAmount))
                    } else {
                        sideEffects += BuyCalculatorSideEffect.Calculate(newData)
                        BuyCalculatorState.Loading(
                            sourceData = newData,
                            lastOffersSorted = state.lastOffersSorted,
                            forcedProvider = null,
                        )
                    }
                }
            }

            is BuyCalculatorAction.FixError -> {
                // FixError recalculates in every state. Only Error may change the amount first;
                // forcedProvider is kept throughout.
                when (state) {
                    is BuyCalculatorState.Loading -> {
                        sideEffects += BuyCalculatorSideEffect.Calculate(state.sourceData)
                        BuyCalculatorState.Loading(
                            sourceData = state.sourceData,
                            lastOffersSorted = state.lastOffersSorted,
                            forcedProvider = state.forcedProvider,
                        )
                    }

                    is BuyCalculatorState.Success -> {
                        sideEffects += BuyCalculatorSideEffect.Calculate(state.sourceData)
                        BuyCalculatorState.Loading(
                            sourceData = state.sourceData,
                            lastOffersSorted = state.offersSorted,
                            forcedProvider = state.forcedProvider,
                        )
                    }

                    is BuyCalculatorState.Error -> {
                        // LimitMin and LimitMax supply the amount to retry with. For example, a
                        // LimitMin error whose fixValue is "50" sets fiatAmount to "50" before
                        // Calculate. Any other error retries with the amount already entered.
                        val newFiatAmount: String = when (val e = state.error) {
                            is BuyCalculatorError.LimitMin -> e.fixValue
                            is BuyCalculatorError.LimitMax -> e.fixValue
                            else -> state.sourceData.fiatAmount
                        }
                        val newData = state.sourceData.copy(fiatAmount = newFiatAmount)
                        sideEffects += BuyCalculatorSideEffect.Calculate(newData)

                        BuyCalculatorState.Loading(
                            sourceData = newData,
                            lastOffersSorted = state.lastOffersSorted,
                            forcedProvider = state.forcedProvider,
                        )
                    }
                }
            }

            is BuyCalculatorAction.AdjustFiatAmountFormat -> when (state) {
                is BuyCalculatorState.Error -> {
                    // Only reformats fiatAmount in place. The state type, offers and error are
                    // kept and no side effect is queued. For example, "10.500" becomes "10.5" and
                    // "100.00" becomes "100".
                    state.copy(sourceData = normalizeAmount(state.sourceData))
                }

                is BuyCalculatorState.Loading -> {
                    state.copy(sourceData = normalizeAmount(state.sourceData))
                }

                is BuyCalculatorState.Success -> {
                    state.copy(sourceData = normalizeAmount(state.sourceData))
                }
            }

            is BuyCalculatorAction.ApplyOffer -> {

                // ApplyOffer ignores the current state type and always builds Loading from the
                // merged source data. Each null field of the action falls back to the value
                // already in sourceData.
                val newFiatCurrency = action.fiatCurrency ?: state.sourceData.fiatCurrency
                val newFiatAmount = action.fiatAmount ?: state.sourceData.fiatAmount
                val newCrypto = action.cryptoCurrency ?: state.sourceData.cryptoCurrency

                val newData = state.sourceData.copy(
                    fiatAmount = newFiatAmount,
                    fiatCurrency = newFiatCurrency,
                    cryptoCurrency = newCrypto
                )
                sideEffects += BuyCalculatorSideEffect.Calculate(newData)

                // lastOffersSorted is null, so no earlier offers are carried. The action's
                // forcedProvider replaces the stored one, and a null value clears it.
                BuyCalculatorState.Loading(
                    sourceData = newData,
                    lastOffersSorted = null,
                    forcedProvider = action.forcedProvider,
                )
            }

            is BuyCalculatorAction.DataDidLoad -> {

                // Prioritize provider if needed
                val offers = if (state.forcedProvider == null) {
                    action.offersSorted
                } else {
                    // The comparator maps each offer to false when its providerId matches the
                    // forced provider and to true otherwise. Because false sorts before true,
                    // matching offers move to the front. sortedWith is stable, so order from
                    // offersSorted is kept within each group. For example, [A, B, C] with forced B
                    // gives [B, A, C]; if nothing matches, the order is unchanged.
                    action.offersSorted.sortedWith { o1, o2 ->
                        (state.forcedProvider?.providerId == o1.providerId).not()
                            .compareTo((state.forcedProvider?.providerId == o2.providerId).not())
                    }
                }

                // None and AutomaticallyAfterCalculationNoUserChoice both map to NoUserChoice. Any
                // other incoming value becomes AutomaticallyAfterCalculationAfterUserChoice.
                val chosenOfferState = when (action.chosenOfferState) {
                    is ChosenOfferState.None,
                    is ChosenOfferState.AutomaticallyAfterCalculationNoUserChoice -> ChosenOfferState.AutomaticallyAfterCalculationNoUserChoice

                    else -> ChosenOfferState.AutomaticallyAfterCalculationAfterUserChoice
                }
                // Every state becomes Success with the reordered offers and the same sourceData
                // and forcedProvider, so any stored error is dropped. The same offers and
                // chosen-offer state are re-emitted as a DataDidLoad side effect.
                when (state) {
                    is BuyCalculatorState.Loading -> {
                        sideEffects += BuyCalculatorSideEffect.DataDidLoad(offers, chosenOfferState)
                        BuyCalculatorState.Success(
                            sourceData = state.sourceData,
                            offersSorted = offers,
                            forcedProvider = state.forcedProvider,
                        )
                    }

                    is BuyCalculatorState.Success -> {
                        sideEffects += BuyCalculatorSideEffect.DataDidLoad(offers, chosenOfferState)

                        BuyCalculatorState.Success(
                            sourceData = state.sourceData,
                            offersSorted = offers,
                            forcedProvider = state.forcedProvider,
                        )
                    }

                    is BuyCalculatorState.Error -> {
                        sideEffects += BuyCalculatorSideEffect.DataDidLoad(offers, chosenOfferState)
                        BuyCalculatorState.Success(
                            sourceData = state.sourceData,
                            offersSorted = offers,
                            forcedProvider = state.forcedProvider,
                        )
                    }
                }
            }

            is BuyCalculatorAction.DataLoadError -> {
                // Queues no side effect. From Loading, lastOffersSorted is set to null, so offers
                // carried during loading are dropped. Success keeps its current offers as
                // lastOffersSorted, and Error keeps its previous ones.
                when (state) {
                    is BuyCalculatorState.Loading -> {
                        BuyCalculatorState.Error(
                            sourceData = state.sourceData,
                            lastOffersSorted = null,
                            forcedProvider = state.forcedProvider,
                            error = action.error,
                        )
                    }

                    is BuyCalculatorState.Success -> {
                        BuyCalculatorState.Error(
                            sourceData = state.sourceData,
                            lastOffersSorted = state.offersSorted,
                            forcedProvider = state.forcedProvider,
                            error = action.error,
                        )
                    }

                    is BuyCalculatorState.Error -> {
                        BuyCalculatorState.Error(
                            sourceData = state.sourceData,
                            lastOffersSorted = state.lastOffersSorted,
                            forcedProvider = state.forcedProvider,
                            error = action.error,
                        )
                    }
                }
            }

            is BuyCalculatorAction.ValidatePromocodeAction -> {
                // Validation is left to whatever handles the event. The state object is returned
                // unchanged.
                sideEffects += BuyCalculatorSideEffect.ValidatePromocodeEvent(promocode = action.promocode)

                state
            }

            is BuyCalculatorAction.ApplyPromocode -> {
                // Sets the status to Applied in whichever state is current without changing the
                // state type. Unlike other input changes, it does not move to Loading and keeps
                // forcedProvider and offers.
                val newState = when (state) {
                    is BuyCalculatorState.Error -> {
                        val newData = state.sourceData.copy(
                            promocodeStatus = PromocodeStatus.Applied(action.promocode)
                        )
                        state.copy(sourceData = newData)
                    }

                    is BuyCalculatorState.Loading -> {
                        val newData = state.sourceData.copy(
                            promocodeStatus = PromocodeStatus.Applied(action.promocode)
                        )
                        state.copy(sourceData = newData)
                    }

                    is BuyCalculatorState.Success -> {
                        val newData = state.sourceData.copy(
                            promocodeStatus = PromocodeStatus.Applied(action.promocode)
                        )
                        state.copy(sourceData = newData)
                    }
                }

                // Reads newState.sourceData so the recalculation includes the applied promocode.
                sideEffects += BuyCalculatorSideEffect.Calculate(newState.sourceData)

                newState
            }

            else -> state
        }

        // Logs before dispatch, so the log shows the transition even if a listener call throws.
        logBuyCalculatorRedux(
            state = state,
            action = action,
            newState = newState,
            sideEffects = sideEffects
        )

        // Effects are delivered in the order queued, for example Calculate before
        // FiatCurrencyChangedEvent, and before newState is returned.
        sideEffects.forEach { sideEffectListener(it) }

        return newState
    }

    /**
     * Writes four debug lines: the transition, the side-effect names, the described action and the
     * full new state.
     */
    private fun logBuyCalculatorRedux(
        state: BuyCalculatorState,
        action: ReduxAction,
        newState: BuyCalculatorState,
        sideEffects: List<ReduxSideEffect>,
    ) {
        // Produces a bracketed, comma-separated list of simple class names, for example
        // "[Calculate,FiatCurrencyChangedEvent]". An empty list gives "[]".
        val sideEffectNames = sideEffects.joinToString(",", "[", "]") { effectTypeName(it) }
        logDebug("BuyCalculator redux: ${state::class.java.simpleName} + ${action::class.java.simpleName} -> ${newState::class.java.simpleName} + $sideEffectNames")
        logDebug("BuyCalculator redux: sideEffects = $sideEffectNames")
        // For an action that is not a BuyCalculatorAction, the safe call yields null and the line
        // prints "null".
        logDebug("BuyCalculator redux: action = ${(action as? BuyCalculatorAction)?.let(::describeAction)}")
        logDebug("BuyCalculator redux: newState = $newState")
    }

    private fun effectTypeName(effect: ReduxSideEffect): CharSequence {
        return effect::class.java.simpleName
    }

    /**
     * Adds a payload only for the amount, error and loaded-data actions. DataDidLoad shows just
     * its first offer, or null when the list is empty.
     */
    private fun describeAction(action: BuyCalculatorAction): String {
        return when (action) {
            is BuyCalculatorAction.ChangeFiatAmount -> "${action::class.java.simpleName}(${action.fiatAmount})"
            is BuyCalculatorAction.DataLoadError -> "${action::class.java.simpleName}(${action.error})"
            is BuyCalculatorAction.DataDidLoad -> "${action::class.java.simpleName}(bestOffer = ${action.offersSorted.firstOrNull()?.toString()})"
            else -> action::class.java.simpleName
        }
    }
}

/**
 * Used by AdjustFiatAmountFormat. It returns a copy in which only fiatAmount is reformatted and
 * every other field is kept.
 */
internal fun normalizeAmount(data: BuySourceData): BuySourceData = data.toPlainAmount()

// Drops trailing zeros from a numeric amount; text that is not a number is kept as is.
private fun BuySourceData.toPlainAmount() =
    copy(fiatAmount = fiatAmount.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: fiatAmount)
