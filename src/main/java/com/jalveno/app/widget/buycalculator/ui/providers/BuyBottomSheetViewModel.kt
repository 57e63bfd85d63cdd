/*
 * Turns the state of one buy calculator and the list of known buy providers into what the
 * providers bottom sheet shows. The calculator's flow and the providers' flow are combined, and
 * each emission goes through mapToViewState on the default dispatcher. That step builds the
 * payment-method chips and one ProviderViewState per offer. createProviderViewState and the format
 * helpers turn each offer into labelled rows with amount, rate and error text. The calculator's
 * flow is read both through the combine and directly inside createProviderViewState.
 */
package com.jalveno.app.widget.buycalculator.ui.providers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.compose.feature.buy.SelectablePaymentMethodType
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorError
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorState
import com.jalveno.app.sdk.api.buy.base.entity.BuyState
import com.jalveno.app.sdk.api.buy.base.entity.Offer
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.sdk.api.buy.base.entity.selectBestOffer
import com.jalveno.app.sdk.api.buy.base.entity.toCurrencyLabel
import com.jalveno.app.sdk.api.buy.base.entity.offerAmount
import com.jalveno.app.sdk.api.buy.base.entity.offerRate
import com.jalveno.app.sdk.api.buy.base.entity.offerProviderId
import com.jalveno.app.sdk.api.buy.base.entity.offerPaymentMethods
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.buy.providers.BuyProvidersFeature
import com.jalveno.app.sdk.api.buy.providers.entity.BuyProvidersState
import com.jalveno.app.sdk.api.buy.providers.entity.ProviderInfo
import com.jalveno.app.sdk.api.buy.providers.entity.toData
import com.jalveno.app.widget.buycalculator.BuyCalculatorWidgetParams
import com.jalveno.app.widget.buycalculator.R

import regions.RegionDrawables

import java.math.BigDecimal
import java.math.RoundingMode

import javax.inject.Inject

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

class BuyBottomSheetViewModel @Inject constructor(
    private val widgetParams: BuyCalculatorWidgetParams,
    buyCalculatorsFeature: BuyCalculatorsFeature,
    private val buyProvidersFeature: BuyProvidersFeature,
    private val dispatchers: Dispatchers,
    private val activityContextHolder: ActivityContextHolder,
    private val appEventsFeature: AppEventsFeature,
) : ViewModel() {

    /**
     * The calculator is looked up once, by the widget's calculatorId, and must be declared before
     * uiState because property initializers run top to bottom and uiState reads it.
     */
    private val buyCalculatorFeature = buyCalculatorsFeature.getCalculator(widgetParams.calculatorId)

    /**
     * Starts eagerly in viewModelScope, so the combine runs from construction on, shows
     * defaultState() until both flows have emitted, and re-maps whenever either one emits.
     */
    val uiState: StateFlow<ProvidersBottomSheetViewState> = combine(
        buyCalculatorFeature.state,
        buyProvidersFeature.state,
        transform = ::mapToViewState,
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = defaultState(),
    )

    /**
     * Placeholder before the first combined emission: no chips, no providers and no selection, yet
     * the reset button starts visible.
     */
    private fun defaultState(): ProvidersBottomSheetViewState {
        return ProvidersBottomSheetViewState(
            isResetButtonVisible = true,
            paymentMethodList = persistentListOf(),
            selectedMethod = null,
            providersList = persistentListOf(),
        )
    }

    private fun currencyLabel(state: BuyCalculatorState): String {
        return state.params.cryptoCurrency.toCurrencyLabel()
    }

    private fun getCurrencyTicker(state: BuyCalculatorState): String {
        return state.params.fiatCurrency.ticker.uppercase()
    }

    private suspend fun mapToViewState(
        buyState: BuyState,
        providersState: BuyProvidersState,
    ): ProvidersBottomSheetViewState {
        // The mapping, sorting and formatting all run on the default dispatcher, off the
        // collector's thread.
        return withContext(dispatchers.default) {
            // A set, so a method offered by several providers yields a single chip.
            val availablePaymentMethods = mutableSetOf<PaymentMethod>()
            val offers: List<Offer> = when (val state = buyState.calculatorState) {
                is BuyCalculatorState.Loading -> state.offers.orEmpty()
                is BuyCalculatorState.Success -> {
                    // Only a Success state adds chips; Loading and Error states still list their
                    // offers but give an empty chip row.
                    state.offers.forEach { offer -> offer.offerPaymentMethods().forEach(availablePaymentMethods::add) }
                    state.offers
                }
                is BuyCalculatorState.Error -> {
                    // Only an Other error keeps the offers that came with it; validation, limit,
                    // region and pair errors show no providers at all.
                    when (state.error) {
                        is BuyCalculatorError.Other -> state.offers.orEmpty()
                        is BuyCalculatorError.InputValidation,
                        is BuyCalculatorError.LimitMax,
                        is BuyCalculatorError.LimitMin,
                        is BuyCalculatorError.UnsupportedCountryOrRegion,
                        is BuyCalculatorError.UnsupportedPair -> emptyList()
                    }
                }
            }
            val selectedPaymentMethod = buyState.offersState.selectedPaymentMethod
            // When toData() yields nothing, the provider list is empty even if offers exist, since
            // names and icons come from it.
            val providers = providersState.toData()?.let { providers ->
                val bestOffer = offers.selectBestOffer(selectedPaymentMethod)
                offers.mapNotNull { offer ->
                    createProviderViewState(
                        offer = offer,
                        isBestOffer = bestOffer != null && offer.offerProviderId() == bestOffer.offerProviderId(),
                        isSelected = buyState.offersState.chosenOffer?.let { chosenOffer ->
                            offer.offerProviderId() == chosenOffer.providerId
                        } == true,
                        providers = providers.items,
                        calculatorState = buyState.calculatorState,
                    )
                }.sortedBy(ProviderViewState::isError).toPersistentList()
            } ?: persistentListOf()

            ProvidersBottomSheetViewState(
                isResetButtonVisible = buyState.offersState.selectedPaymentMethod != null,
                paymentMethodList = availablePaymentMethods
                    .sortedBy { paymentMethod -> paymentMethod.ordinal }
                    .map { paymentMethod ->
                        // Bank transfer shows an icon that depends on the calculator's region
                        val paymentMethodType = if (paymentMethod == PaymentMethod.BankTransfer) {
                            PaymentMethodType.BankTransfer(
                                resId = activityContextHolder.context.let { context ->
                                    val regionCode = buyState.calculatorState.params.country.region.fullCode
                                    RegionDrawables.getDrawableIdByFullRegionCode(context, regionCode)
                                } ?: 0
                            )
                        } else {
                            paymentMethod.toPaymentMethodType()
                        }
                        SelectablePaymentMethodType(
                            paymentMethodType = paymentMethodType,
                            isSelected = paymentMethod == buyState.offersState.selectedPaymentMethod
                        )
                    }
                    .toPersistentList(),
                selectedMethod = buyState.offersState.selectedPaymentMethod?.name,
                providersList = providers,
            )
        }
    }

    /**
     * Returns null when the offer's provider id has no entry in the providers list, and mapNotNull
     * in mapToViewState then drops that offer.
     */
    private fun createProviderViewState(
        offer: Offer,
        isBestOffer: Boolean,
        isSelected: Boolean,
        providers: List<ProviderInfo>,
        calculatorState: BuyCalculatorState,
    ): ProviderViewState? {
        // These defaults describe a plain row with formatted amount and rate; the when below
        // overrides them for limit errors and unsupported methods.
        var amount: TextResource = TextResource.fromText(
            formatAmountWithCurrency(calculatorState, offer.offerAmount())
        )
        var rate: String? = formatRate(calculatorState, offer.offerRate())
        var isError = false
        var isGreatPick = false
        var errorMessage: TextResource = TextResource.fromText("")

        when (offer) {
            is Offer.Error.LimitMax -> {
                isError = true
                // Limit rows show no rate and replace the amount with a title; the message cites
                // the offer's limit with the uppercase fiat ticker.
                rate = null
                amount = TextResource.fromStringRes(R.string.limit_max_title)
                errorMessage = TextResource.fromStringRes(
                    R.string.limit_max_message, offer.limit, getCurrencyTicker(calculatorState)
                )
            }
            is Offer.Error.LimitMin -> {
                isError = true
                rate = null
                amount = TextResource.fromStringRes(R.string.limit_min_title)
                errorMessage = TextResource.fromStringRes(
                    R.string.limit_min_message, offer.limit, getCurrencyTicker(calculatorState)
                )
            }
            is Offer.Data -> {
                isError = false
                // Read from the calculator flow's current value rather than from the buyState
                // passed to mapToViewState.
                val selectedPaymentMethod = buyCalculatorFeature.state.value.offersState.selectedPaymentMethod
                val isSelectedMethodInOffer = selectedPaymentMethod?.let {
                    offer.supportedPaymentMethods.contains(it)
                } ?: true

                // An offer that lacks the selected method stays listed with its amount and rate,
                // but is marked as an error and sorted below the others.
                if (!isSelectedMethodInOffer) {
                    isError = true
                    errorMessage = TextResource.fromStringRes(R.string.payment_method_unavailable)
                }
                isGreatPick = offer.isGreatPick
            }
            else -> Unit
        }

        val providerInfo = providers.firstOrNull { provider ->
            provider.provider.id == offer.offerProviderId()
        } ?: return null

        return ProviderViewState(
            isSelected = isSelected,
            providerName = providerInfo.name,
            providerId = offer.offerProviderId(),
            providerIcon = providerInfo.provider.icon,
            rate = rate,
            amount = amount,
            isError = isError,
            errorMessage = errorMessage,
            isBestOffer = isBestOffer,
            isGreatPick = isGreatPick,
        )
    }

    private fun formatAmount(amount: BigDecimal, roundingMode: RoundingMode, scale: Int): String {
        return amount.formatMoney(
            scale = scale,
            roundingMode = roundingMode,
            groupingSeparator = '\u0000',
            decimalSeparator = '\u0000',
        )
    }

    /**
     * Crypto amount rounded down at six decimals, for example 0.1234569 becomes 0.123456, followed
     * by the crypto currency's label.
     */
    private fun formatAmountWithCurrency(
        state: BuyCalculatorState,
        amount: BigDecimal,
    ): String {
        return "${formatAmount(amount, RoundingMode.FLOOR, scale = 6)} ${currencyLabel(state)}"
    }

    /**
     * Rate rounded up at two decimals, for example 1234.561 becomes 1234.57, with a ≈ prefix and
     * the uppercase fiat ticker.
     */
    private fun formatRate(state: BuyCalculatorState, rate: BigDecimal): String {
        return "≈ ${formatAmount(rate, RoundingMode.CEILING, scale = 2)} ${getCurrencyTicker(state)}"
    }
}
