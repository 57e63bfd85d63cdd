/*
 * Turns the state of one buy calculator into the view state of a bottom sheet that lists provider
 * offers and payment-method chips, and forwards the sheet's taps back to that calculator. Each new
 * BuyState from the calculator passes through mapToViewState, which builds every offer's card with
 * toProviderViewState, and the result is exposed as uiState. selectPaymentMethod and
 * onProviderClick change the calculator's selection, and resetFilters calls the calculator's
 * onResume; each of these also logs an analytics event. The calculator's current state value is
 * read again on every tap, so events describe the latest offers rather than the last emitted view
 * state.
 */
package com.jalveno.app.widget.buy.providersbottomsheet.ui

import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.feature.buy.BuyChipState
import com.jalveno.app.compose.feature.buy.OfferLabel
import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.compose.feature.buy.ProviderCardViewState
import com.jalveno.app.compose.feature.buy.SelectablePaymentMethodType
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.DisabledProviderError
import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorError
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorState
import com.jalveno.app.sdk.api.buy.base.entity.BuyOfferLabel
import com.jalveno.app.sdk.api.buy.base.entity.BuyState
import com.jalveno.app.sdk.api.buy.base.entity.Offer
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.sdk.api.buy.base.entity.amount
import com.jalveno.app.sdk.api.buy.base.entity.getKey
import com.jalveno.app.sdk.api.buy.base.entity.getOfferId
import com.jalveno.app.sdk.api.buy.base.entity.paymentMethods
import com.jalveno.app.sdk.api.buy.base.entity.paymentMethodsInfoList
import com.jalveno.app.sdk.api.buy.base.entity.providerCode
import com.jalveno.app.sdk.api.buy.base.entity.providerId
import com.jalveno.app.sdk.api.buy.base.entity.providerInfo
import com.jalveno.app.sdk.api.buy.base.entity.hasPaymentMethod
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.widget.buy.providersbottomsheet.BuyProvidersBottomSheetWidgetParams
import flags.CountryFlags
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

/**
 * params is used only to look up the calculator; the other dependencies supply the main
 * dispatcher, the activity context for flags and string resolution, and event logging.
 */
internal class BuyBottomSheetViewModelImpl @Inject constructor(
    params: BuyProvidersBottomSheetWidgetParams,
    buyCalculatorsFeature: BuyCalculatorsFeature,
    private val dispatchers: Dispatchers,
    private val activityContextHolder: ActivityContextHolder,
    private val appEventsFeature: AppEventsFeature,
) : BuyBottomSheetViewModel() {

    /**
     * Every action here reads from and writes to the calculator chosen by params.buyCalcId.
     */
    private val buyCalculatorFeature = buyCalculatorsFeature.getOrCreate(params.buyCalcId)

    /**
     * Passes a scale of 6 with FLOOR and no currency sign or thousands separator to formatMoney.
     * At that scale FLOOR truncates toward negative infinity, so 1.23456789 would become 1.234567
     * and never round up past the offer's amount.
     */
    private fun BigDecimal.formatAmountFloor(): String {
        return formatMoney(
            roundingScale = 6,
            roundingMode = RoundingMode.FLOOR,
            currencySign = null,
            thousandsSeparator = null,
        )
    }

    /**
     * Has the same shape as a mapped state with no offers: no chips, no selection, no providers
     * and the reset button hidden.
     */
    private fun createInitialViewState(): BuyProvidersViewState {
        return BuyProvidersViewState(
            isResetButtonVisible = false,
            paymentMethodsChips = persistentListOf(),
            selectedPaymentMethod = null,
            providersList = persistentListOf(),
        )
    }

    /**
     * Lazily starts collecting the calculator state when the first subscriber arrives and keeps
     * collecting for the life of viewModelScope. Until the first mapping finishes, subscribers see
     * the empty initial state.
     */
    override val uiState: StateFlow<BuyProvidersViewState> = buyCalculatorFeature.state
        .map { it.mapToViewState() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = createInitialViewState(),
        )

    /**
     * The mapping runs on the main dispatcher because it reads the activity context to look up
     * flag resources.
     */
    private suspend fun BuyState.mapToViewState() = withContext(dispatchers.mainDispatcher()) {
        // The set removes duplicate methods across offers. It is filled only in the Success
        // branch, so no chips are shown while loading or after an error, even when earlier offers
        // are still listed.
        val paymentMethods: MutableSet<PaymentMethod> = mutableSetOf<PaymentMethod>()

        // Picks which offers to show for each calculator state.
        val offersSorted = when (val calculatorState = calculatorState) {
            is BuyCalculatorState.Loading -> {
                // While loading, the previous offers stay on screen, or none on the first load.
                calculatorState.lastOffersSorted.orEmpty()
            }

            is BuyCalculatorState.Success -> {
                calculatorState.offersSorted.forEach { paymentMethods.addAll(it.paymentMethods) }
                calculatorState.offersSorted
            }

            is BuyCalculatorState.Error -> {
                // A generic Other error keeps the previous offers. Input, pair, limit and region
                // errors clear the list, because every offer would be invalid for that input.
                when (calculatorState.error) {
                    is BuyCalculatorError.Other ->
                        calculatorState.lastOffersSorted.orEmpty()

                    is BuyCalculatorError.InputValidation,
                    is BuyCalculatorError.UnsupportedPair,
                    is BuyCalculatorError.LimitMin,
                    is BuyCalculatorError.LimitMax,
                    is BuyCalculatorError.UnsupportedCountryOrRegion,
                        -> emptyList()
                }
            }
        }

        // The chosen offer comes from offersState, separate from the calculator result, so it can
        // point to a provider that is no longer in offersSorted.
        val chosenOffer = offersState.chosenOffer

        val providers = offersSorted.map {
            val chosenPaymentMethod = chosenOffer?.paymentMethod
            // A card is marked chosen only when an offer is chosen, the card's providerId equals
            // the chosen offer's offerId, and the card's offer carries the chosen payment method.
            val providerChosen = chosenOffer != null &&
                    it.providerId == chosenOffer.offerId &&
                    chosenPaymentMethod != null &&
                    it.hasPaymentMethod(chosenPaymentMethod)

            it.toProviderViewState(
                isChosen = providerChosen,
                calculatorState = calculatorState,
            )
        }.sortedBy {
            // chosen provider first, then providers without errors, then the rest
            when {
                // sortedBy is stable, so cards of the same rank keep the calculator's order. For
                // example, calculator order [A with an error, B, C chosen] becomes [C, B, A].
                it.cardState.isActive -> 1
                !it.hasError -> 2
                else -> 3
            }
        }

        // The reset button shows only while a payment-method filter is active, as in the
        // initial state.
        val resetFiltersButtonVisible = offersState.paymentMethodFilter != null

        // Unknown methods get no chip. The remaining chips follow the enum declaration order of
        // PaymentMethod, not the order of the offers.
        val paymentMethodsList =
            paymentMethods.filterNot { it == PaymentMethod.Unknown }
                .sortedBy { it.ordinal }
                .map {
                    // A chip is active only when its method equals the current filter, so at most
                    // one chip is active.
                    BuyChipState(
                        isActive = it == offersState.paymentMethodFilter,
                        content = BuyChipState.Content.PaymentMethod(
                            if (it == PaymentMethod.BankTransfer) {
                                // Falls back to the placeholder flag when no flag resource is found for the payment
                                // country's region.
                                PaymentMethodType.BankTransfer(
                                    CountryFlags.findFlagResId(
                                        activityContextHolder.activityContext,
                                        calculatorState.sourceData.country.country.code,
                                    ) ?: R.drawable.flag_placeholder
                                )
                            } else {
                                // Every method other than bank transfer is mapped by the shared
                                // toPaymentMethodType extension.
                                it.toPaymentMethodType()
                            }
                        )
                    )
                }.toPersistentList()

        // selectedPaymentMethod mirrors the filter itself, so it stays set even when no chip for
        // that method exists.
        BuyProvidersViewState(
            isResetButtonVisible = resetFiltersButtonVisible,
            paymentMethodsChips = paymentMethodsList,
            selectedPaymentMethod = offersState.paymentMethodFilter?.toPaymentMethodType(),
            providersList = providers.toPersistentList(),
        )
    }

    /**
     * Builds the single payment-method badge on a provider card; isChosen marks it as selected.
     */
    private fun PaymentMethod.toSelectablePaymentMethod(
        calculatorState: BuyCalculatorState,
        isChosen: Boolean,
    ): SelectablePaymentMethodType {
        return SelectablePaymentMethodType(
            type = if (this == PaymentMethod.BankTransfer) {
                // Bank transfer is drawn with the flag of the source country, or the placeholder
                // when no flag is found, in the same way as the chips.
                PaymentMethodType.BankTransfer(
                    CountryFlags.findFlagResId(
                        activityContextHolder.activityContext,
                        calculatorState.sourceData.country.country.code
                    ) ?: R.drawable.flag_placeholder
                )
            } else {
                toPaymentMethodType()
            },
            isSelected = isChosen,
        )
    }

    /**
     * Builds one provider card. The text, error message and enabled flag depend on the offer type
     * and on the current payment-method filter.
     */
    private fun Offer.toProviderViewState(
        isChosen: Boolean,
        calculatorState: BuyCalculatorState,
    ): ProviderViewState {
        val amount = amount

        // The filter is read from the calculator's current state value, not from the BuyState
        // passed to mapToViewState.
        val chosenPaymentMethod = buyCalculatorFeature.state.value
            .offersState.paymentMethodFilter

        // Limit errors produce a title that replaces the amount on the card, plus a message
        // holding fixValue and the currency code, and they always disable the card.
        val (providerName, errorMessage, isEnabled) = when (this) {
            is Offer.Error.LimitMin -> Triple(
                first = TextResource.fromRes(R.string.buy_provider_limit_min_title),
                second = TextResource.fromRes(
                    R.string.buy_provider_limit_min_message,
                    fixValue,
                    calculatorState.getCurrencyCode()
                ),
                third = false
            )

            is Offer.Error.LimitMax ->
                Triple(
                    first = TextResource.fromRes(R.string.buy_provider_limit_max_title),
                    second = TextResource.fromRes(
                        R.string.buy_provider_limit_max_message,
                        fixValue,
                        calculatorState.getCurrencyCode()
                    ),
                    third = false
                )

            is Offer.Data -> {
                // A data offer is enabled when no filter is set or when it supports the filtered
                // method. Otherwise it is disabled and shows the unavailable message.
                val hasChosenPaymentMethod = chosenPaymentMethod == null || hasPaymentMethod(chosenPaymentMethod)
                Triple(
                    first = null,
                    second = if (hasChosenPaymentMethod) {
                        null
                    } else {
                        TextResource.fromRes(R.string.buy_provider_payment_method_unavailable)
                    },
                    third = hasChosenPaymentMethod
                )
            }
        }

        // The amount is always formatted, even for error cards, because ProviderViewState.amount
        // is passed to selectOffer when a card is clicked.
        val formattedAmount: TextResource = TextResource.fromFormat(amount.formatAmountFloor())

        // Only error offers set the title, so data offers show their floored amount.
        val cardAmount: TextResource = providerName ?: formattedAmount

        // The key joins getKey(), getOfferId() and providerId with underscores, for example
        // "k_o_7", so that offers from the same provider get different keys.
        return ProviderViewState(
            uniqueKey = listOf(
                getKey(),
                getOfferId(),
                providerId
            ).joinToString(separator = "_"),

            cardState = ProviderCardViewState.Data(
                content = ProviderCardViewState.Data.Content.Text(cardAmount),
                providerName = providerInfo.name,
                providerIcon = providerInfo.provider.drawableRes,

                paymentMethodsList = paymentMethodsInfoList?.takeIf { it.isNotEmpty() }
                    ?.let {
                        // A null or empty method list gives an empty badge list. Otherwise the
                        // card shows exactly one badge: the offer's first method when no filter is
                        // set or the card is disabled, and the filtered method otherwise.
                        when {
                            chosenPaymentMethod == null || isEnabled.not() ->
                                listOf(
                                    it.first().paymentMethod.toSelectablePaymentMethod(
                                        calculatorState = calculatorState,
                                        isChosen = isChosen,
                                    )
                                )

                            else ->
                                listOf(
                                    chosenPaymentMethod.toSelectablePaymentMethod(
                                        calculatorState = calculatorState,
                                        isChosen = isChosen,
                                    )
                                )
                        }
                    }
                    .orEmpty()
                    .toPersistentList(),

                labels =
                    (this as? Offer.Data)?.labels.orEmpty()
                        .map {
                            // Only Offer.Data carries labels, so error cards never show labels.
                            // Each label maps to the UI label of the same name.
                            when (it) {
                                BuyOfferLabel.BestOffer -> OfferLabel.BestOffer
                                BuyOfferLabel.TopPick -> OfferLabel.TopPick
                                BuyOfferLabel.GreatPick -> OfferLabel.GreatPick
                                BuyOfferLabel.Off75Percent -> OfferLabel.Off75Percent
                                BuyOfferLabel.Off50Percent -> OfferLabel.Off50Percent
                                BuyOfferLabel.Off25Percent -> OfferLabel.Off25Percent
                            }
                        }
                        .toPersistentList(),

                isActive = isChosen,
                isEnabled = isEnabled,
            ),
            providerId = providerId,
            amount = formattedAmount,
            errorMessage = errorMessage,
        )
    }

    /**
     * position is one-based within the displayed, sorted list. An unknown providerId gives index
     * -1, getOrNull returns null, and nothing happens.
     */
    override fun selectProvider(providerId: Int) {
        val state = uiState.value
        val index = state.providersList.indexOfFirst { it.providerId == providerId }
        val position = index + 1
        val provider = state.providersList.getOrNull(index)
        if (provider != null) {
            // An event is logged only when the calculator holds a Success state that still
            // contains the provider. The calculator selection is not changed here.
            when (val calculatorState = buyCalculatorFeature.state.value.calculatorState) {
                is BuyCalculatorState.Success -> {
                    val offer = calculatorState.offersSorted.find { offer ->
                        offer.providerId == providerId
                    } ?: return
                    // The reported reason depends only on the offer type: data offers report a
                    // payment-method mismatch and error offers report limits.
                    val disabledError = when (offer) {
                        is Offer.Data -> DisabledProviderError.PaymentMethod
                        is Offer.Error -> DisabledProviderError.Limits
                    }
                    appEventsFeature.logEvent(
                        AppEvent.OnBuyDisabledProviderClick(
                            providerOrder = position,
                            providerName = provider.cardState.providerName,
                            error = disabledError,
                        ),
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * Logs an event with the tapped method and the providers it would keep or disable, then sets
     * the method on the calculator.
     */
    override fun selectPaymentMethod(paymentMethodType: PaymentMethodType) {
        val offersState = buyCalculatorFeature.state.value.offersState
        // More, or tapping the method that is already the filter, makes selectedType null. The
        // available and disabled lists are then computed as if no filter were set, while the
        // tapped method is still logged and applied.
        val selectedType = if (paymentMethodType is PaymentMethodType.More) {
            null
        } else {
            paymentMethodType.takeIf { offersState.paymentMethodFilter?.toPaymentMethodType() != it }
        }
        // Without a Success state, no event is logged and the calculator is not updated.
        val calculatorState = buyCalculatorFeature.state.value.calculatorState as? BuyCalculatorState.Success
            ?: return
        val offersSorted = calculatorState.offersSorted
        // Lists the provider codes of data offers that support selectedType, or of all data offers
        // when selectedType is null. Error offers are never listed as available.
        val availableProviders = offersSorted.filter {
            when (it) {
                is Offer.Data -> {
                    selectedType == null ||
                            it.paymentMethodsInfoList.orEmpty().any { payment ->
                                payment.paymentMethod
                                    .toPaymentMethodType() == selectedType
                            }
                }

                else -> false
            }
        }.map { offer ->
            offer.providerCode
        }

        // Every error offer is disabled for limits, whatever method was tapped.
        val disabledProvidersForLimits = offersSorted.filter {
            it is Offer.Error
        }.associate { offer ->
            offer.providerCode to DisabledProviderError.Limits
        }
        // Data offers are disabled for the payment method only when a type is selected and none of
        // their methods matches it.
        val disabledProvidersForPaymentMethod = offersSorted.filter {
            when (it) {
                is Offer.Data -> {
                    selectedType != null &&
                            it.paymentMethodsInfoList.orEmpty().none { payment ->
                                payment.paymentMethod
                                    .toPaymentMethodType() == selectedType
                            }
                }

                else -> false
            }
        }.associate { offer ->
            offer.providerCode to DisabledProviderError.PaymentMethod
        }
        // Map addition keeps the right-hand value for a repeated provider code, so a code found in
        // both maps is reported as a payment-method problem.
        val disabledProviders = disabledProvidersForLimits + disabledProvidersForPaymentMethod

        // More fails with IllegalStateException from error(), after the early return and the list
        // building, so callers must not pass More here.
        when (paymentMethodType) {
            is PaymentMethodType.Logo -> {
                // Logo chips convert back through toPaymentMethod before they are logged and
                // applied.
                val selectedPaymentMethod = paymentMethodType.toPaymentMethod()
                appEventsFeature.logEvent(
                    AppEvent.OnBuyChangePaymentMethod(
                        paymentMethod = selectedPaymentMethod,
                        availableProviders = availableProviders,
                        disabledProviders = disabledProviders,
                    ),
                )
                buyCalculatorFeature.selectPaymentMethod(selectedPaymentMethod)
            }

            is PaymentMethodType.BankTransfer -> {
                // Bank transfer chips carry only a flag resource, so the domain method is fixed
                // here.
                val selectedPaymentMethod = PaymentMethod.BankTransfer
                appEventsFeature.logEvent(
                    AppEvent.OnBuyChangePaymentMethod(
                        paymentMethod = selectedPaymentMethod,
                        availableProviders = availableProviders,
                        disabledProviders = disabledProviders,
                    ),
                )
                // The event is logged before the calculator is updated, so both use the same offer
                // lists.
                buyCalculatorFeature.selectPaymentMethod(selectedPaymentMethod)
            }

            is PaymentMethodType.More -> error("There is no payment method 'More'")
        }
    }

    /**
     * First passes the selection to the calculator, then logs an analytics event built from the
     * calculator state read afterwards.
     */
    override fun onProviderClick(provider: ProviderViewState) {
        // offerOrder is one-based in the displayed list and becomes 0 when the card is not in it.
        // amountTo is the floored text resolved with the activity context. The method is taken
        // from the card's first badge, or Unknown when the card has none.
        buyCalculatorFeature.selectOffer(
            id = provider.providerId,
            offerOrder = uiState.value.providersList.indexOf(provider) + 1,
            providerName = provider.cardState.providerName,
            amountTo = provider.amount.getString(activityContextHolder.activityContext),
            chosenPaymentMethod = provider.cardState.paymentMethodsList.firstOrNull()
                ?.type?.toPaymentMethod() ?: PaymentMethod.Unknown,
        )
        // When the calculator is not in Success, the offer is still selected but no event is
        // logged.
        val calculatorState = buyCalculatorFeature.state.value.calculatorState as? BuyCalculatorState.Success
            ?: return
        val offersState = buyCalculatorFeature.state.value.offersState
        val offersSorted = calculatorState.offersSorted
        // The reported order counts only data offers that match the current filter, in calculator
        // order. It can differ from offerOrder: with a displayed order [C, B, A] and calculator
        // order [A, B, C], clicking C gives offerOrder 1 and position 3.
        val chosenOffers = offersSorted.filter {
            val method = offersState.paymentMethodFilter
            when (it) {
                is Offer.Data -> method == null || it.hasPaymentMethod(method)
                else -> false
            }
        }
        // indexOfFirst gives -1 for a missing provider, so the reported position is 0 in that
        // case.
        val position = chosenOffers.indexOfFirst { offer ->
            offer.providerId == provider.providerId
        } + 1
        // Unlike offerOrder's amountTo, this amount is the raw BigDecimal string of the first
        // offer with this providerId, or an empty string when there is none.
        appEventsFeature.logEvent(
            AppEvent.OnBuyProviderChosen(
                providerOrder = position,
                providerName = provider.cardState.providerName,
                currencyFrom = calculatorState.sourceData.fiatCurrency.ticker,
                currencyTo = calculatorState.sourceData.cryptoCurrency.ticker,
                amountFrom = calculatorState.sourceData.fiatAmount,
                amountTo = offersSorted.find {
                    // Matches on providerId only, so when several offers share a provider the
                    // first one in calculator order supplies the amount.
                    it.providerId == provider.providerId
                }?.amount
                    ?.toString()
                    .orEmpty(),
            ),
        )
    }

    /**
     * Clears the filter through the calculator's onResume call and then logs the reset; no view
     * state is changed directly here.
     */
    override fun resetFilters() {
        buyCalculatorFeature.onResume()
        appEventsFeature.logEvent(
            AppEvent.OnBuyResetPaymentMethod,
        )
    }
}
