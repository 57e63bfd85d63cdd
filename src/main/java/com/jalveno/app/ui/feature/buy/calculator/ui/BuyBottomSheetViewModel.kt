/*
 * Builds the buy bottom sheet's state and handles its user actions. It merges one calculator's buy
 * state with the provider catalogue into a list of selectable payment methods and a list of
 * provider rows, and it keeps that list current as a StateFlow. User actions (choosing a payment
 * method, choosing a provider, tapping a disabled provider, resetting the method) go to the
 * calculator feature. Each of these actions also posts an analytics event built from the current
 * snapshot of the calculator and provider states. The actions read viewState.value and the feature
 * states synchronously, so they reflect whatever was last emitted.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.feature.buy.OfferLabel
import com.jalveno.app.compose.feature.buy.PaymentMethodType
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
import com.jalveno.app.sdk.api.buy.base.entity.amountOf
import com.jalveno.app.sdk.api.buy.base.entity.currencyCode
import com.jalveno.app.sdk.api.buy.base.entity.paymentMethodsOf
import com.jalveno.app.sdk.api.buy.base.entity.providerIdOf
import com.jalveno.app.sdk.api.buy.base.entity.rateOf
import com.jalveno.app.sdk.api.buy.base.entity.selectBestOffer
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.buy.providers.BuyProvidersFeature
import com.jalveno.app.sdk.api.buy.providers.entity.BuyProvidersState
import com.jalveno.app.sdk.api.buy.providers.entity.ProviderInfo
import com.jalveno.app.sdk.api.buy.providers.entity.resolveProviderName
import com.jalveno.app.sdk.api.buy.providers.entity.toData
import com.jalveno.app.ui.api.buy.base.entity.BuyCalcIdName
import com.jalveno.app.ui.feature.buy.calculator.R
import com.jalveno.app.ui.feature.buy.calculator.ui.compose.ProviderViewState
import com.jalveno.app.ui.feature.buy.calculator.ui.compose.ProvidersBottomSheetViewState
import icons.BankTransferIcons
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * Bound to a single calculator chosen by the injected buyCalcId. The constructor parameter
 * buyCalculatorsFeature is used only to look that calculator up.
 */
internal class BuyBottomSheetViewModel @Inject constructor(
    @BuyCalcIdName private val buyCalcId: String,
    buyCalculatorsFeature: BuyCalculatorsFeature,
    private val buyProvidersFeature: BuyProvidersFeature,
    private val dispatchers: Dispatchers,
    private val activityContextHolder: ActivityContextHolder,
    private val appEventsFeature: AppEventsFeature,
) : ViewModel() {

    /**
     * Resolved once at construction. Every later read of state, and every selection call, goes to
     * this same calculator instance.
     */
    private val buyCalculatorFeature: BuyCalculatorFeature = buyCalculatorsFeature.getCalculator(buyCalcId)

    /**
     * Recomputes the sheet whenever either the calculator state or the providers state emits.
     * Eager sharing starts collecting as soon as the view model exists, so value is kept current
     * even before any UI subscribes.
     */
    val viewState: StateFlow<ProvidersBottomSheetViewState> = combine(
        buyCalculatorFeature.state,
        buyProvidersFeature.state,
        transform = ::mapToViewState,
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = initialViewState(),
    )

    /**
     * Shown until the first combined emission arrives: a spinner with no payment methods, no
     * selection and no providers.
     */
    private fun initialViewState() = ProvidersBottomSheetViewState(
        showLoading = true,
        paymentMethodsList = persistentListOf(),
        selectedPaymentMethodName = null,
        providersList = persistentListOf(),
    )

    /**
     * Fiat code used as the suffix of formatted amounts.
     */
    private fun getFiatCurrencyCode(state: BuyCalculatorState): String =
        state.params.fiat.currencyCode

    /**
     * Upper-cased with Locale.ROOT, so the result does not depend on the device language.
     */
    private fun getCryptoCurrencyCodeUpper(state: BuyCalculatorState): String =
        state.params.crypto.code.uppercase(Locale.ROOT)

    /**
     * Runs on the default dispatcher because it sorts and maps every offer on each emission of
     * either source flow.
     */
    private suspend fun mapToViewState(
        buyState: BuyState,
        providersState: BuyProvidersState,
    ): ProvidersBottomSheetViewState = withContext(dispatchers.default) {
        // A set, so a payment method offered by several providers appears only once in the
        // selector.
        val paymentMethods = mutableSetOf<PaymentMethod>()
        val calculatorState = buyState.calculator
        // The offers to show depend on the calculator state. Success uses its offers and is the
        // only case that fills the payment method set. Loading and Other errors keep any previous
        // offers, or use an empty list when there are none. Validation, limit, region and pair
        // errors always clear the list.
        val allOffers = when (calculatorState) {
            is BuyCalculatorState.Success -> {
                calculatorState.offers.forEach { offer ->
                    paymentMethods.addAll(offer.paymentMethodsOf)
                }

                calculatorState.offers
            }

            is BuyCalculatorState.Loading -> calculatorState.offers ?: persistentListOf()
            is BuyCalculatorState.Error -> when (calculatorState.error) {
                is BuyCalculatorError.Other -> calculatorState.offers ?: persistentListOf()
                is BuyCalculatorError.InputValidation,
                is BuyCalculatorError.LimitMax,
                is BuyCalculatorError.LimitMin,
                is BuyCalculatorError.UnsupportedCountryOrRegion,
                is BuyCalculatorError.UnsupportedPair,
                -> persistentListOf()
            }
        }
        // The offer whose provider id matches the user's chosen provider, or null when no provider
        // is chosen or none of the current offers matches.
        val chosenOffer = allOffers.find { offer ->
            val selectedOffer = buyState.offers.chosenOffer
            selectedOffer != null && offer.providerIdOf == selectedOffer.providerId
        }
        val selectedPaymentMethodType = buyState.offers.paymentMethod

        // When the providers state yields no data, the provider list stays empty even if offers
        // exist.
        val providersData = providersState.toData()
        val providers = providersData
            ?.let {
                allOffers.selectBestOffer(selectedPaymentMethodType)
                allOffers
                    .mapNotNull { offer ->
                        val selectedOffer = buyState.offers.chosenOffer
                        // Returns null for offers whose provider is missing from the catalogue, so
                        // mapNotNull drops them.
                        createProviderViewState(
                            offer = offer,
                            chosenOffer = chosenOffer,
                            isSelected = selectedOffer?.providerId == offer.providerIdOf,
                            providers = providersData.providers,
                            calculatorState = buyState.calculator,
                        )
                    }
                    .sortedBy { item -> item.isError }
                    .toImmutableList()
            }
            ?: persistentListOf()

        ProvidersBottomSheetViewState(
            showLoading = calculatorState is BuyCalculatorState.Loading,
            paymentMethodsList = paymentMethods
                .sortedBy { item -> item.ordinal }
                .map { paymentMethodIcon ->
                    SelectablePaymentMethodType(
                        paymentMethodType = when (paymentMethodIcon) {
                            PaymentMethod.BankTransfer -> {
                                // Bank transfer shows a bank-specific icon resolved from the
                                // calculator's current bank icon code and needs the activity
                                // context. It falls back to 0 when no icon resource is found.
                                val iconRes = BankTransferIcons.getIconRes(
                                    activityContextHolder.get(),
                                    buyState.calculator.params.paymentMethod.bankIcon.code,
                                )

                                PaymentMethodType.BankTransfer(
                                    id = iconRes ?: 0,
                                )
                            }

                            else -> paymentMethodIcon.toPaymentMethodType()
                        },
                        isSelected = paymentMethodIcon == buyState.offers.paymentMethod,
                    )
                }
                .toImmutableList(),
            selectedPaymentMethodName = buyState.offers.paymentMethod?.name,
            providersList = providers,
        )
    }

    /**
     * Plain money formatting: no leading plus sign and no compact notation.
     */
    private fun formatAmount(
        amount: BigDecimal,
        roundingMode: RoundingMode,
        maximumFractionDigits: Int,
    ): String = formatMoney(
        amount = amount,
        maximumFractionDigits = maximumFractionDigits,
        roundingMode = roundingMode,
        prependPositiveSign = false,
        compact = false,
    )

    /**
     * Asks for the amount rounded down to at most six fraction digits, so the shown fiat value is
     * never larger than the offer amount, followed by a space and the fiat code.
     */
    private fun formatAmountWithCurrency(
        buyCalculatorState: BuyCalculatorState,
        amount: BigDecimal,
    ): String {
        val fiatCurrency = getFiatCurrencyCode(buyCalculatorState)
        val formattedAmount = formatAmount(
            amount,
            RoundingMode.FLOOR,
            6,
        )

        return "$formattedAmount $fiatCurrency"
    }

    /**
     * Asks for the rate rounded up to at most two fraction digits, prefixed with the approximately
     * sign and followed by the upper-cased crypto code.
     */
    private fun formatRateWithCurrency(
        buyCalculatorState: BuyCalculatorState,
        rate: BigDecimal,
    ): String {
        val cryptoCurrency = getCryptoCurrencyCodeUpper(buyCalculatorState)
        val formattedAmount = formatAmount(
            amount = rate,
            roundingMode = RoundingMode.CEILING,
            maximumFractionDigits = 2,
        )

        return "$APROXIMATELY_SIGN $formattedAmount $cryptoCurrency"
    }

    /**
     * Starts from the normal row texts (formatted amount, empty error, rate). Limit errors then
     * replace them with a title, no rate and a message naming the limit and crypto code. Data
     * offers that lack the selected payment method keep their amount but get an unsupported-method
     * message.
     */
    private fun createProviderViewState(
        offer: Offer,
        chosenOffer: Offer?,
        isSelected: Boolean,
        providers: List<ProviderInfo>,
        calculatorState: BuyCalculatorState,
    ): ProviderViewState? {
        var fiatAmount: TextResource = TextResource.text(formatAmountWithCurrency(calculatorState, offer.amountOf))
        var error: TextResource? = TextResource.text("")
        var rateOverride: String? = formatRateWithCurrency(calculatorState, offer.rateOf)
        val isError = when (offer) {
            is Offer.Error.LimitMax -> {
                fiatAmount = TextResource.resource(R.string.buy_provider_limit_max_title)
                rateOverride = null
                error = TextResource.resource(
                    R.string.buy_provider_limit_max_error,
                    offer.limit,
                    getCryptoCurrencyCodeUpper(calculatorState),
                )

                true
            }

            is Offer.Error.LimitMin -> {
                fiatAmount = TextResource.resource(R.string.buy_provider_limit_min_title)
                rateOverride = null
                error = TextResource.resource(
                    R.string.buy_provider_limit_min_error,
                    offer.limit,
                    getCryptoCurrencyCodeUpper(calculatorState),
                )

                true
            }

            is Offer.Data -> {
                // Reads the payment method from the feature's current state value rather than from
                // the buyState passed to mapToViewState.
                val selectedPaymentMethod = buyCalculatorFeature.state.value.offers.paymentMethod
                // With no payment method selected, a Data offer is never marked as an error.
                val isError = selectedPaymentMethod?.let { offer.paymentMethods.contains(it).not() } ?: false
                if (isError) {
                    error = TextResource.resource(R.string.buy_provider_payment_method_unsupported)
                }

                isError
            }

            else -> false
        }

        // The provider's display name and logo come from the catalogue. An offer from an unknown
        // provider produces no row.
        val name = providers.firstOrNull { it.provider.id == offer.providerIdOf } ?: return null

        return ProviderViewState(
            isSelected = isSelected,
            providerName = name.name,
            providerId = offer.providerIdOf,
            logoUrl = name.provider.icon,
            rateWithCurrency = rateOverride,
            fiatAmountWithCurrency = fiatAmount,
            isError = isError,
            errorText = error,
            labels = (if (isError) {
                // Rows marked as errors carry no promotional labels. Offers that are neither Data
                // nor a limit error also end up with none, because the safe cast yields null.
                emptyList()
            } else {
                (offer as? Offer.Data)?.labels.orEmpty().map { label ->
                    when (label) {
                        BuyOfferLabel.BestOffer -> OfferLabel.BestOffer
                        BuyOfferLabel.TopPick -> OfferLabel.TopPick
                        BuyOfferLabel.GreatPick -> OfferLabel.GreatPick
                        BuyOfferLabel.BlackFriday -> OfferLabel.BlackFriday
                        BuyOfferLabel.Off75Percent -> OfferLabel.Off75Percent
                        BuyOfferLabel.Off50Percent -> OfferLabel.Off50Percent
                        BuyOfferLabel.Off25Percent -> OfferLabel.Off25Percent
                    }
                }
            }).toImmutableList(),
        )
    }

    /**
     * The index is the provider's position in the displayed list. When the id is absent,
     * indexOfFirst gives -1, getOrNull(-1) is null and no event is posted.
     */
    fun reportDisabledProvider(providerId: Int) {
        val index = viewState.value.providersList.indexOfFirst { it.providerId == providerId }
        val offer = viewState.value.providersList.getOrNull(index)

        if (offer != null) {
            val calculatorState = buyCalculatorFeature.state.value.calculator
            // The event is posted only while the calculator holds a successful result.
            if (calculatorState !is BuyCalculatorState.Success) return
            val offers = calculatorState.offers

            val offerError = offers.firstOrNull { it.providerIdOf == providerId } ?: return
            // A limit error is reported as Limits. Any other offer reaching here is disabled only
            // because it lacks the selected method, so it is reported as PaymentMethod.
            val error = if (offerError is Offer.Error) {
                DisabledProviderError.Limits
            } else {
                DisabledProviderError.PaymentMethod
            }

            // Falls back to an empty name when the catalogue has no data or no matching provider.
            val providerName = buyProvidersFeature.state.value
                .toData()
                ?.providers
                ?.firstOrNull { it.provider.id == offer.providerId }
                ?.name
                .orEmpty()
            // Sent as one-based: the third displayed row posts providerIndex 3.
            appEventsFeature.post(
                AppEvent.OnBuyDisabledProviderClick(
                    providerIndex = index + 1,
                    providerName = providerName,
                    error = error,
                ),
            )
        }
    }

    /**
     * Tapping the method that is already selected yields null, meaning deselect. newPaymentMethod
     * only shapes the analytics lists below; the calculator is still sent the tapped method.
     */
    fun selectPaymentMethod(paymentMethodType: PaymentMethodType) {
        val offersState = buyCalculatorFeature.state.value.offers
        val currentPaymentMethod = offersState.paymentMethod?.toPaymentMethodType()

        val newPaymentMethod = when (paymentMethodType) {
            is PaymentMethodType.BankTransfer -> if (paymentMethodType != currentPaymentMethod) paymentMethodType else null
            is PaymentMethodType.Logo -> if (paymentMethodType != currentPaymentMethod) paymentMethodType else null
            is PaymentMethodType.More -> null
        }

        val calculatorState = buyCalculatorFeature.state.value.calculator
        // When the calculator is not in Success, nothing is sent to the calculator and no event is
        // posted.
        if (calculatorState !is BuyCalculatorState.Success) return
        val providersState = buyProvidersFeature.state.value.toData()?.providers

        // Providers of Data offers that support the new method. When the new method is null, every
        // Data offer counts as allowed.
        val allowedProviders = calculatorState.offers
            .filterIsInstance<Offer.Data>()
            .filter { offer ->
                newPaymentMethod?.let { paymentMethod ->
                    offer.paymentMethods.any { paymentMethodType ->
                        paymentMethodType.toPaymentMethodType() == paymentMethod
                    }
                } ?: true
            }
            .map { offer ->
                resolveProviderName(offer.providerIdOf, providersState)
            }
        // Every Error offer is reported as disabled by limits. Keys are provider names, so two
        // offers resolving to the same name collapse into one entry.
        val limitProviders = calculatorState.offers
            .filterIsInstance<Offer.Error>()
            .associate { offer ->
                resolveProviderName(offer.providerIdOf, providersState) to DisabledProviderError.Limits
            }
        // Data offers that do not support the new method. This list is always empty when the new
        // method is null.
        val disabledProviders = calculatorState.offers
            .filterIsInstance<Offer.Data>()
            .filter { offer ->
                newPaymentMethod != null && offer.paymentMethods.any { paymentMethodType ->
                    paymentMethodType.toPaymentMethodType() == newPaymentMethod
                }.not()
            }
            .associate { offer ->
                resolveProviderName(offer.providerIdOf, providersState) to DisabledProviderError.PaymentMethod
            }

        val enabledPaymentMethod = when (paymentMethodType) {
            is PaymentMethodType.Logo -> {
                // The two disabled maps are merged with +, so a name present in both keeps the
                // PaymentMethod reason from the right-hand map.
                appEventsFeature.post(
                    AppEvent.OnBuyChangePaymentMethod(
                        paymentMethod = paymentMethodType.toPaymentMethod(),
                        enabledProviders = allowedProviders,
                        disabledProviders = limitProviders + disabledProviders,
                    ),
                )
                paymentMethodType.toPaymentMethod()
            }

            is PaymentMethodType.BankTransfer -> {
                appEventsFeature.post(
                    AppEvent.OnBuyChangePaymentMethod(
                        paymentMethod = PaymentMethod.BankTransfer,
                        enabledProviders = allowedProviders,
                        disabledProviders = limitProviders + disabledProviders,
                    ),
                )
                paymentMethodType.toPaymentMethod()
            }

            // More has no matching payment method. Reaching this branch, which only happens while
            // the calculator is in Success, throws IllegalStateException.
            PaymentMethodType.More -> error("There is no payment method 'More'")
        }

        buyCalculatorFeature.selectPaymentMethod(enabledPaymentMethod)
    }

    fun selectProvider(providerState: ProviderViewState) {
        // The provider is selected before any state check, so selection happens even when no
        // analytics are posted. The index is one-based within the displayed list and is 0 when the
        // row is not found. The price is the row's amount text resolved with the activity context.
        buyCalculatorFeature.selectProvider(
            providerId = providerState.providerId,
            index = viewState.value.providersList.indexOf(providerState) + 1,
            name = providerState.providerName,
            price = providerState.fiatAmountWithCurrency.resolve(activityContextHolder.get()),
            rating = null,
        )

        val calculatorState = buyCalculatorFeature.state.value.calculator
        // The provider-chosen event is posted only while the calculator holds a successful result.
        if (calculatorState !is BuyCalculatorState.Success) return

        val offersState = buyCalculatorFeature.state.value.offers
        val currentPaymentMethod = offersState.paymentMethod

        // The event index counts only Data offers compatible with the current payment method, so
        // it can differ from the displayed row index that error rows affect.
        val offers = calculatorState.offers
            .filterIsInstance<Offer.Data>()
            .filter { offer ->
                currentPaymentMethod?.let { offer.paymentMethods.contains(it) } ?: true
            }
        // One-based position among those offers. It is 0 when the provider is not among them, for
        // example when it has a limit error.
        val offerIndex = offers.indexOfFirst { it.providerIdOf == providerState.providerId } + 1
        val providersState = buyProvidersFeature.state.value.toData()?.providers
        val providerName = providersState
            ?.firstOrNull { it.provider.id == providerState.providerId }
            ?.name
            .orEmpty()

        val cryptoAssetCode = calculatorState.params.crypto.code
        val fiatAssetCode = calculatorState.params.fiat.code
        val network = calculatorState.params.network
        // The raw amount of the matching offer as BigDecimal text, or an empty string when no
        // offer matches.
        val amount = calculatorState.offers
            .firstOrNull { it.providerIdOf == providerState.providerId }
            ?.amountOf
            ?.toString()
            .orEmpty()
        appEventsFeature.post(
            AppEvent.OnBuyProviderChosen(
                index = offerIndex,
                providerName = providerName,
                cryptoAssetCode = cryptoAssetCode,
                fiatAssetCode = fiatAssetCode,
                network = network,
                rawFiatAmount = amount,
            ),
        )
    }

    /**
     * Clears the method in the calculator first, then reports the reset.
     */
    fun resetPaymentMethod() {
        buyCalculatorFeature.resetPaymentMethod()
        appEventsFeature.post(AppEvent.OnBuyResetPaymentMethod)
    }

    companion object {
        private const val APROXIMATELY_SIGN = "≈"
    }

}
