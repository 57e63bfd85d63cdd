/*
 * Builds the offer-choice screen state by combining a buy calculator's state with the providers'
 * state into a sorted list of offer rows, with a title, a loading flag and an empty case. Both
 * sources are also watched separately to emit one-off show/hide error events, each tagged by its
 * source. A click on a row reads the current rows, provider list and calculator offers to select
 * that offer on the calculator, then navigates to the confirm screen. The top-level extensions
 * format rates, amounts, titles and provider icons from the calculator's source data for these
 * rows.
 */
package com.jalveno.app.ui.feature.buy.offerchoice.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.compose.feature.buy.ProviderLogoState
import com.jalveno.app.compose.feature.buy.StringState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorError
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorState
import com.jalveno.app.sdk.api.buy.base.entity.BuyState
import com.jalveno.app.sdk.api.buy.base.entity.Offer
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.sdk.api.buy.base.entity.amount
import com.jalveno.app.sdk.api.buy.base.entity.paymentMethods
import com.jalveno.app.sdk.api.buy.base.entity.providerId
import com.jalveno.app.sdk.api.buy.base.entity.rate
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.buy.claculator.entity.BuyCalculatorEvent
import com.jalveno.app.sdk.api.buy.providers.BuyProvidersFeature
import com.jalveno.app.sdk.api.buy.providers.entity.BuyProvidersState
import com.jalveno.app.sdk.api.buy.providers.entity.Provider
import com.jalveno.app.sdk.api.buy.providers.entity.toData
import com.jalveno.app.ui.api.buy.base.entity.BuyCalcIdName
import com.jalveno.app.ui.api.buy.confirm.UiBuyConfirmFeature
import com.jalveno.app.ui.feature.buy.offerchoice.ui.compose.OfferItemState
import com.jalveno.app.ui.feature.buy.offerchoice.ui.compose.OfferProviderState
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.sdk.api.buy.base.entity.toUpperCoinOrTicker
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.feature.buy.PaymentMethodType
import com.jalveno.app.widget.buywalletaddress.ui.paymentLogoOf
import com.jalveno.app.ui.feature.buy.offerchoice.R
import java.math.BigDecimal
import java.math.RoundingMode
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod as SdkPaymentMethod

/**
 * Holds one calculator, looked up by the injected id, for its whole life; every state read and
 * action here goes to that calculator.
 */
internal class ChooseOfferViewModel @Inject constructor(
    @BuyCalcIdName private val buyCalcId: String,
    buyCalculatorsFeature: BuyCalculatorsFeature,
    private val providersFeature: BuyProvidersFeature,
    private val buyConfirmFeature: UiBuyConfirmFeature,
    private val appEventsFeature: AppEventsFeature,
    private val router: FlowRouter,
    private val dispatchers: Dispatchers
) : ViewModel() {

    /**
     * Declared before uiState on purpose: property initializers run in order, and initialViewState
     * reads this calculator while uiState is being built.
     */
    private val calculatorFeature = buyCalculatorsFeature.getOrCreate(buyCalcId)

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects events is
     * lost rather than delivered later.
     */
    private val mutableEvents = MutableSharedFlow<ChooseOfferViewEvent>()
    val events: SharedFlow<ChooseOfferViewEvent> = mutableEvents

    /**
     * Re-maps on each new value of either source; Eagerly starts collecting at once in
     * viewModelScope, and the initial value stands until the first mapping finishes.
     */
    val uiState = combine(calculatorFeature.state, providersFeature.state) { buyState, providersState ->
        mapToViewState(buyState, providersState)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = initialViewState()
    )

    /**
     * Runs after uiState exists, so the combine is already collecting when load() changes the
     * providers' state.
     */
    init {
        providersFeature.load()
        observeCalculatorEvents()
        observeProvidersEvents()
    }

    /**
     * Shows the title right away with an empty Data list, so the screen has neither a spinner nor
     * the empty state before the first real mapping.
     */
    private fun initialViewState(): ChooseOfferViewState =
        ChooseOfferViewState(
            title = calculatorFeature.state.value.calculatorState.getAmountResource(),
            offersState = OffersState(
                isLoading = false,
                listState = OffersListState.Data(persistentListOf())
            )
        )

    private fun observeCalculatorEvents() {
        viewModelScope.launch {
            calculatorFeature.calculatorEvents().collect { event ->
                when (event) {
                    is BuyCalculatorEvent.OtherError -> {
                        // An error whose cause has no message shows nothing, but the calculator
                        // error shown before stays until a Loading or Success event hides it.
                        event.cause.message?.let { messageError ->
                            mutableEvents.emit(ChooseOfferViewEvent.ShowError(messageError, ErrorTag.Calculator))
                        }
                    }

                    is BuyCalculatorEvent.Loading,
                    is BuyCalculatorEvent.Success -> {
                        // A new calculation or a result clears only the error tagged Calculator; a
                        // providers error stays until the providers' state changes.
                        mutableEvents.emit(ChooseOfferViewEvent.HideError(ErrorTag.Calculator))
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun observeProvidersEvents() {
        viewModelScope.launch {
            // The providers feature has no event stream: its state tells a failed load.
            providersFeature.state.collect { event ->
                when (event) {
                    is BuyProvidersState.NoneAndError -> {
                        // Fires on each NoneAndError value the flow delivers, so the error is
                        // re-emitted if the state returns to it after a reload.
                        mutableEvents.emit(
                            ChooseOfferViewEvent.ShowError(
                                event.error.details.toTextResource(), ErrorTag.Providers
                            )
                        )
                    }

                    is BuyProvidersState.NoneAndLoading, is BuyProvidersState.Data -> {
                        mutableEvents.emit(ChooseOfferViewEvent.HideError(ErrorTag.Providers))
                    }

                    is BuyProvidersState.None -> Unit
                }
            }
        }
    }

    /**
     * Logs one screen-show event for each call; the caller decides when the screen counts as
     * shown.
     */
    fun trackScreenShown() {
        appEventsFeature.logEvent(
            AppEvent.OnScreenShow(
                screen = AppEventScreen.BUY_OFFER_CHOICE
            )
        )
    }

    /**
     * Finds the clicked row by equality in the current rows, so providerOrder is its 1-based place
     * on screen: the third row gives index 2 and order 3, and a row not found gives -1 and order
     * 0.
     */
    fun onOfferClick(offer: OfferItemState) {
        val offersState = uiState.value.offersState.listState.asOffersListData()
        val offerIndex = offersState?.items?.indexOfFirst { it == offer } ?: -1
        val providerId = offer.providerId
        val providerOrder = offerIndex + 1
        val providers = providersFeature.state.value.toData()?.providers
        // An empty name is sent when providers are not loaded or none matches the offer's provider
        // id.
        val providerName = providers?.find { it.provider.id == offer.providerId }?.name ?: ""
        val offers = (calculatorFeature.state.value.calculatorState as? BuyCalculatorState.Success)?.offersSorted
        // The calculator's offer of the same provider (its list is not in the shown order). None yields "0".
        val chosen = offers?.firstOrNull { it.providerId == providerId }
        val selectedOffer = chosen?.amount?.toString() ?: "0"
        calculatorFeature.selectOffer(
            providerId, providerOrder, providerName, selectedOffer,
            chosen?.paymentMethods?.firstOrNull() ?: PaymentMethod.Unknown,
        )
        // Navigation follows the selection, so the confirm screen opens after selectOffer has been
        // called.
        router.navigateTo(buyConfirmFeature.createAnimatedScreen())
    }

    /**
     * Reloads providers and recalculates (pull to refresh, and the empty list's action).
     */
    fun onRefresh() {
        // Both reloads are started; each result reaches the screen through the combined uiState
        // and the observers above.
        providersFeature.load()
        calculatorFeature.refresh()
    }

    /**
     * The mapping runs on the default dispatcher; combine awaits it before the next value reaches
     * uiState.
     */
    private suspend fun mapToViewState(
        buyState: BuyState,
        providersState: BuyProvidersState,
    ): ChooseOfferViewState = withContext(dispatchers.defaultDispatcher()) {
        val buyCalculatorState = buyState.calculatorState

        val offers = when (buyCalculatorState) {
            is BuyCalculatorState.Success -> {
                buyCalculatorState.offersSorted
            }

            is BuyCalculatorState.Loading -> {
                // While recalculating, the last offers stay on screen, with isLoading true over
                // them, instead of being cleared.
                buyCalculatorState.lastOffersSorted ?: emptyList()
            }

            is BuyCalculatorState.Error -> {
                val error = buyCalculatorState.error
                // Only a generic error keeps the offers received before it
                if (error is BuyCalculatorError.Other) {
                    buyCalculatorState.lastOffersSorted ?: emptyList()
                } else {
                    // Any other error type drops the offers, which makes the list state Empty
                    // below.
                    emptyList()
                }
            }
        }

        // Largest amount first, so index 0 is the row flagged as best offer; toOfferItemState may
        // drop offers, so the shown list can be shorter than this one.
        val sortedOffers = offers.sortedByDescending { it.amount }

        val offerItems = sortedOffers.mapIndexedNotNull { index, offer ->
            toOfferItemState(
                offer = offer,
                isBestOffer = index == 0,
                providersState,
                buyCalculatorState
            )
        }.toPersistentList()

        ChooseOfferViewState(
            title = buyCalculatorState.getAmountResource(),
            offersState = OffersState(
                isLoading = buyCalculatorState is BuyCalculatorState.Loading,
                listState = if (offerItems.isEmpty()) {
                    OffersListState.Empty
                } else {
                    OffersListState.Data(offerItems)
                }
            )
        )
    }

    /**
     * Returns null, which drops the offer from the list, only when a non-empty provider list lacks
     * the offer's provider; every other providers state keeps the offer with a fallback header.
     */
    private fun toOfferItemState(
        offer: Offer, isBestOffer: Boolean,
        providersState: BuyProvidersState,
        buyCalculatorState: BuyCalculatorState,
    ): OfferItemState? {

        val providerState: OfferProviderState = when (providersState) {
            is BuyProvidersState.Data -> {
                // An empty Data list is treated like no data, using the fallback header without a
                // rating.
                if (providersState.providers.isNotEmpty()) {
                    val providerInfo = providersState.providers.find { entry ->
                        entry.provider.id == offer.providerId
                    } ?: return null

                    OfferProviderState(
                        logoState = if (providerInfo.provider is Provider.Unknown) {
                            ProviderLogoState.Unknown(ProviderLogoState.Unknown.State.Data(providerInfo.name.toTextResource()))
                        } else {
                            ProviderLogoState.Known(
                                providerInfo.provider.getProviderIcon(), providerInfo.name.toTextResource()
                            )
                        }, ratingState = providerInfo.rating?.let { StringState.Data(it) }
                            ?: StringState.None
                    )
                } else {
                    createProviderState(offer, StringState.None)
                }
            }

            is BuyProvidersState.None,
            is BuyProvidersState.NoneAndError,
                -> {
                createProviderState(offer, StringState.None)
            }

            is BuyProvidersState.NoneAndLoading -> {
                createProviderState(offer, StringState.Loading)
            }
        }

        // The amount without discounts appears only for Offer.Data offers and is formatted like
        // the main amount, rounding down.
        return OfferItemState(
            providerId = offer.providerId,
            isBestOffer = isBestOffer,
            null,
            amountWithoutDiscountString = (offer as? Offer.Data)?.amountWithoutDiscounts?.let { buyCalculatorState.formatSpendAmount(it) },
            amountString = buyCalculatorState.formatSpendAmount(offer.amount),
            rateString = buyCalculatorState.formatRate(offer.rate),
            network = buyCalculatorState.getCurrencyCode(),
            providerState = providerState,
            paymentMethods = offer.paymentMethods.sortedBy {
                // Sorting by ordinal gives the payment icons one fixed order, whatever order the
                // offer lists them in.
                it.ordinal
            }.map {
                it.toPaymentMethod()
            }.toPersistentList()
        )
    }

    private fun createProviderState(
        offer: Offer,
        missingStringState: StringState,
    ): OfferProviderState {
        // Without provider data the header comes from the id alone: a known provider shows its
        // icon with its code, and the given state (None or Loading here) stands for the rating.
        val provider = Provider.fromId(offer.providerId)
        return OfferProviderState(
            logoState = if (provider is Provider.Unknown) {
                // Both calls here pass None or Loading, never Data, so an unknown provider gets
                // ProviderLogoState.Unknown.State.None.
                ProviderLogoState.Unknown(if (missingStringState is StringState.Data) ProviderLogoState.Unknown.State.Data(missingStringState.value.toTextResource()) else ProviderLogoState.Unknown.State.None)
            } else {
                ProviderLogoState.Known(provider.getProviderIcon(), provider.code.toTextResource())
            }, ratingState = missingStringState
        )
    }

    fun onBackClick() {
        router.exit()
    }
}

/**
 * Scale for the rate, the digits after the decimal point passed to formatMoney.
 */
private const val RATE_SCALE = 8

// —> если это курс провайдера, то тут округляем вверх до 8 знаков
internal fun BuyCalculatorState.formatRate(rate: BigDecimal): String {
    // The rate reads as one crypto unit in fiat, for example "1 BTC ≈ 0.12345679 EUR"; with
    // CEILING, 0.123456781 at scale 8 becomes 0.12345679.
    val sourceCurrency = getSourceCurrency()
    val formattedRate =
        rate.formatMoney(RATE_SCALE, RoundingMode.CEILING, currencySign = null, thousandsSeparator = null)
    val targetCurrency = getTargetCurrency()
    return "1 $sourceCurrency ≈ $formattedRate $targetCurrency"
}

// —> округляем вниз до 8 знаков
internal fun BuyCalculatorState.formatSpendAmount(amount: BigDecimal): String {
    // With FLOOR, 0.123456789 at scale 8 becomes 0.12345678; the amount is labelled with the
    // crypto currency, as in "0.12345678 BTC".
    val formattedFiat =
        amount.formatMoney(8, RoundingMode.FLOOR, currencySign = null, thousandsSeparator = null)
    val currency = getSourceCurrency()
    return "$formattedFiat $currency"
}

/**
 * Builds the title from the entered fiat amount and fiat ticker plus the crypto currency; "100.5"
 * with EUR is formatted at scale 8 with CEILING before " EUR" is appended.
 */
internal fun BuyCalculatorState.getAmountResource(): TextResource {
    val targetCurrency = getTargetCurrency()
    val targetCurrencyPrecision = 8
    // A string that does not parse as a number is shown as it is, so "abc" gives "abc EUR".
    val toCurrencyAmount = sourceData.fiatAmount
        .toBigDecimalOrNull()
        ?.let {
            it.formatMoney(targetCurrencyPrecision, RoundingMode.CEILING, currencySign = null, thousandsSeparator = null)
        } ?: sourceData.fiatAmount
    val obtainAmount = "$toCurrencyAmount $targetCurrency"
    return TextResource.fromRes(
        R.string.choose_offer_amount,
        obtainAmount,
        getSourceCurrency(),
    )
}

/**
 * Null when the crypto currency has no network, so the row then gets no network text.
 */
internal fun BuyCalculatorState.getCurrencyCode(): String? =
    sourceData.cryptoCurrency.network
        ?.uppercase()

private fun BuyCalculatorState.getSourceCurrency(): String =
    sourceData.cryptoCurrency.toUpperCoinOrTicker()

private fun BuyCalculatorState.getTargetCurrency(): String =
    sourceData.fiatCurrency.ticker
        .uppercase()

/**
 * Maps each provider to its logo drawable; Provider.Unknown gets 0, an id Android never assigns to
 * a resource.
 */
internal fun Provider.getProviderIcon(): Int =
    when (this) {
        is Provider.Banxa -> R.drawable.ic_provider_banxa
        is Provider.Coinify -> R.drawable.ic_provider_coinify
        is Provider.Indacoin -> R.drawable.ic_provider_indacoin
        is Provider.Itez -> R.drawable.ic_provider_itez
        is Provider.Latamex -> R.drawable.ic_provider_latamex
        is Provider.DrareRa -> R.drawable.ic_provider_drarera
        is Provider.Simplex -> R.drawable.ic_provider_simplex
        is Provider.Swell -> R.drawable.ic_provider_swell
        is Provider.Switchere -> R.drawable.ic_provider_switchere
        is Provider.Wert -> R.drawable.ic_provider_wert
        is Provider.Wyre -> R.drawable.ic_provider_wyre
        is Provider.Transak -> R.drawable.ic_provider_transak
        is Provider.Unlimit -> R.drawable.ic_provider_unlimit
        is Provider.Topper -> R.drawable.ic_provider_topper
        is Provider.Brla -> R.drawable.ic_provider_brla
        is Provider.Revolut -> R.drawable.ic_provider_revolut
        is Provider.Skrill -> R.drawable.ic_provider_skrill
        is Provider.Paybis -> R.drawable.ic_provider_paybis
        is Provider.Voltex -> R.drawable.ic_provider_voltex
        is Provider.Unknown -> 0
    }

/**
 * The methods' logos as the buy flow shows them (a bank transfer shows the flag placeholder: no country art here).
 */
internal fun SdkPaymentMethod.toPaymentMethod(): PaymentMethodType = when (this) {
    // A bank transfer gets its own type built from the placeholder drawable; every other method
    // takes its logo from paymentLogoOf.
    SdkPaymentMethod.BankTransfer -> PaymentMethodType.BankTransfer(R.drawable.flag_placeholder)
    else -> paymentLogoOf()
}
