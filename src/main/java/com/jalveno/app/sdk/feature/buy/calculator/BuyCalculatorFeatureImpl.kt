/*
 * Turns each call on the buy calculator API into an action dispatched to a single BuyReduxStore,
 * and hands back that store's state and event flows. Data goes one way: a method builds an action
 * from its arguments and dispatches it, and callers see results only through state and the three
 * event flows, never through return values. The only value kept here is the selected destination
 * string. setFiatAmount writes it and getSelectedAddress reads it, and the shown code never passes
 * it to the store. The event flows are fetched once at construction, so each accessor returns the
 * same object on every call.
 */
package com.jalveno.app.sdk.feature.buy.calculator

import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.base.entity.BuyCountryAndState
import com.jalveno.app.sdk.api.buy.base.entity.BuyState
import com.jalveno.app.sdk.api.buy.base.entity.ChosenOfferState
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.sdk.api.buy.base.entity.Provider
import com.jalveno.app.sdk.feature.buy.calculator.domain.redux.BuyCalculatorAction
import com.jalveno.app.sdk.feature.buy.calculator.domain.redux.BuyConfirmAction
import com.jalveno.app.sdk.feature.buy.calculator.domain.redux.BuyOffersAction
import com.jalveno.app.sdk.feature.buy.calculator.domain.redux.BuyOperationAction
import com.jalveno.app.sdk.feature.buy.calculator.domain.redux.BuyReduxStore
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

internal class BuyCalculatorFeatureImpl @Inject constructor(private val store: BuyReduxStore) :
  BuyCalculatorFeature {

  /**
   * Read once at construction, so state is this same object on every read rather than calling
   * the store again.
   */
  override val state: StateFlow<BuyState> = store.state
  /**
   * Fetched once when the instance is created, so every caller of calculatorEvents gets this same
   * flow object rather than a new one from the store.
   */
  private val calculatorFlow = store.getCalculatorEventsFlow()
  private val confirmFlow = store.getConfirmEventsFlow()
  private val operationFlow = store.getOperationEventsFlow()
  /**
   * Kept only in this instance and not in BuyState, so reducers and state collectors never see it.
   * It stays null until setFiatAmount is first called.
   */
  private var selectedDestination: String? = null

  override fun refresh(shouldSendAnalytics: Boolean) {
    store.dispatch(BuyCalculatorAction.Refresh(shouldSendAnalytics))
  }

  /**
   * Returns the last value stored by setFiatAmount, or null if that has not been called yet.
   */
  override fun getSelectedAddress(): String? {
    return selectedDestination
  }

  /**
   * Overwrites any earlier value, so the last call wins. No action is dispatched here.
   */
  override fun setFiatAmount(selectedDestination: String) {
    this.selectedDestination = selectedDestination
  }

  override fun selectCountryAndState(countryAndState: BuyCountryAndState) {
    store.dispatch(BuyCalculatorAction.ChangeCountyAndState(countryAndState))
  }

  override fun applyPromocode(promocode: String) {
    store.dispatch(BuyCalculatorAction.ValidatePromocodeAction(promocode))
  }

  override fun clearSelection() {
    store.dispatch(BuyConfirmAction.ValidateDestination)
  }

  override fun calculatorEvents() = calculatorFlow

  /**
   * isTop is forwarded unchanged next to the currency. Its effect is decided by whoever handles
   * ChangeCryptoCurrency.
   */
  override fun selectCryptoCurrency(
    cryptoCurrency: BuyCalculatorCurrency,
    isTop: Boolean
  ) {
    store.dispatch(BuyCalculatorAction.ChangeCryptoCurrency(cryptoCurrency, isTop))
  }

  override fun selectPaymentMethod(paymentMethod: PaymentMethod) {
    store.dispatch(BuyOffersAction.TogglePaymentMethod(paymentMethod))
  }

  override fun selectFiatCurrency(
    fiatCurrency: BuyCalculatorCurrency,
    isTop: Boolean
  ) {
    store.dispatch(BuyCalculatorAction.ChangeFiatCurrency(fiatCurrency, isTop))
  }

  override fun onContinue() {
    store.dispatch(BuyCalculatorAction.AdjustFiatAmountFormat)
  }

  override fun onBack() {
    store.dispatch(BuyOperationAction.Start)
  }

  override fun onClose() {
    store.dispatch(BuyCalculatorAction.FixError)
  }

  /**
   * Sends address, extraId and the picked flag in one action, so the store gets all of them in a
   * single dispatch. setAddressValue and setExtraId each send only one value.
   */
  override fun setAddress(
    address: String,
    extraId: String?,
    isPickedAddress: Boolean
  ) {
    store.dispatch(BuyConfirmAction.DestinationAddressAndExtraId(address, extraId, isPickedAddress))
  }

  override fun operationEvents() = operationFlow

  override fun onRetry() {
    store.dispatch(BuyOperationAction.Cancel)
  }

  override fun selectOffer(
    id: Int,
    offerOrder: Int,
    providerName: String,
    amountTo: String,
    chosenPaymentMethod: PaymentMethod
  ) {
    // The chosen state is always ChosenOfferState.UserChoice, so the store can tell this pick
    // apart from offers marked with any other ChosenOfferState.
    store.dispatch(
      BuyOffersAction.ChooseOffer(
        id,
        amountTo,
        ChosenOfferState.UserChoice,
        providerName,
        chosenPaymentMethod
      )
    )
  }

  override fun requestOffers(
    fiatCurrency: BuyCalculatorCurrency?,
    fiatAmount: String?,
    cryptoCurrency: BuyCalculatorCurrency?,
    providerId: Int?
  ) {
    // Every argument may be null and is passed on as null. Example: requestOffers(null, "100",
    // null, null) dispatches ApplyOffer(null, "100", null, null). A non-null providerId is first
    // turned into a Provider by Provider.fromId.
    store.dispatch(
      BuyCalculatorAction.ApplyOffer(
        fiatCurrency,
        fiatAmount,
        cryptoCurrency,
        providerId?.let { Provider.fromId(it) }
      )
    )
  }

  override fun onResume() {
    store.dispatch(BuyOffersAction.ResetPaymentMethod)
  }

  override fun setLoading(value: Boolean) {
    store.dispatch(BuyConfirmAction.SetDestinationExtraIdRequired(value))
  }

  override fun onFiatAmountChanged(fiatAmount: String) {
    store.dispatch(BuyCalculatorAction.ChangeFiatAmount(fiatAmount))
  }

  override fun confirmEvents() = confirmFlow

  override fun onPause() {
    store.dispatch(BuyOffersAction.ResetIsChosenAutomaticallyAfterFiltering)
  }

  override fun setAddressValue(address: String) {
    store.dispatch(BuyConfirmAction.DestinationAddress(address))
  }

  override fun setExtraId(extraId: String) {
    store.dispatch(BuyConfirmAction.DestinationExtraId(extraId))
  }
}
