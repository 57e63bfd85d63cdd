/*
 * Builds the screen state for a transaction on hold from the processing feature's current state,
 * and runs the identity-verification flow and the user actions around it. uiState is rebuilt
 * whenever the processing state or the theme changes, because network colors depend on the
 * dark-theme flag read during mapping. floatingButtonsState derives the verify button and error
 * banner from the KYC token state. Action methods read processing.state.value when called and push
 * one-shot HoldEvent values into a conflated channel, exposed as effects, which the UI collects to
 * launch KYC, show or hide errors, open an email or confirm a copy.
 */
package com.jalveno.app.features.processing.ui.hold

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.R
import com.jalveno.app.base.presentation.DateResource
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.features.processing.domain.inputHashUrl
import com.jalveno.app.features.processing.ui.shared.compose.addresses.TransactionAddressState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.clipboard.ClipboardFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getInvertedNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getUpperCaseCoin
import com.jalveno.app.sdk.api.kyc.KycFeature
import com.jalveno.app.sdk.api.kyc.entity.KycEvent
import com.jalveno.app.sdk.api.kyc.entity.KycState
import com.jalveno.app.sdk.api.kyc.entity.TokenState
import com.jalveno.app.sdk.api.processing.ProcessingFeature
import com.jalveno.app.sdk.api.processing.data.entity.Transaction
import com.jalveno.app.sdk.api.processing.entity.ProcessingState
import com.jalveno.app.sdk.api.processing.entity.getTransaction
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.base.domain.extentions.mapStateFlow
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class HoldViewModel @Inject constructor(
    private val router: FlowRouter,
    private val clipboard: ClipboardFeature,
    private val processing: ProcessingFeature,
    private val kyc: KycFeature,
    private val customTabs: UiCustomTabsFeature,
    private val appEvents: AppEventsFeature,
    private val resourceReader: ResourceReader,
    private val themes: ThemesFeature,
) : ViewModel() {

    /**
     * The theme value is ignored; the theme flow is combined only so the state is remapped on a
     * theme change, since mapFixedHold and mapFloatHold read themes.isDarkThemeEnabled() for
     * network colors. Eagerly starts collecting at construction, and the initial value is mapped
     * synchronously from the current processing state, so uiState.value holds real data before the
     * first emission.
     */
    val uiState = combine(
        processing.state,
        themes.observeCurrentTheme()
    ) { state, _ -> toHoldViewState(state) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = toHoldViewState(processing.state.value),
        )

    /**
     * The transform runs on each KycState from kyc.state, turning the token state into button and
     * error data through toFloatingButtonsState.
     */
    val floatingButtonsState: StateFlow<FloatingButtonsState> = kyc.state.mapStateFlow(
        viewModelScope,
        transform = ::toFloatingButtonsState,
    )

    /**
     * CONFLATED keeps only the latest unreceived event, so send never suspends, and an event sent
     * before the collector reads the previous one replaces it; for example, TransactionCopied sent
     * right after WriteEmail drops the email event. receiveAsFlow hands each event to one
     * collector only.
     */
    private val eventChannel = Channel<HoldEvent>(Channel.CONFLATED)
    val effects = eventChannel.receiveAsFlow()

    init {
        // Requests fresh KYC state at creation so floatingButtonsState reflects the current token.
        kyc.refresh()

        // Only SdkInternalError is handled here; the collection is cancelled with viewModelScope.
        kyc.events.onEach { event: KycEvent ->
            when (event) {
                is KycEvent.SdkInternalError -> {
                    val tag = ErrorTag.SumsubSdk
                    val message = event.error.message
                    // The retry lambda is called later from the UI, so it starts its own
                    // coroutine; it first sends HideError with the same tag to remove the shown
                    // error, then requests KYC again.
                    val retry: () -> Unit = {
                        viewModelScope.launch {
                            eventChannel.send(HoldEvent.HideError(tag))
                            launchKyc()
                        }
                    }
                    eventChannel.send(HoldEvent.ShowRecoverableError(message, retry, tag))
                }
            }
        }.launchIn(viewModelScope)
    }

    fun onVerifyClick() {
        launchKyc()
    }

    /**
     * Shared by onVerifyClick and the error retry; send is a suspend call, hence the launch.
     */
    private fun launchKyc() {
        viewModelScope.launch {
            eventChannel.send(HoldEvent.LaunchKyc)
        }
    }

    fun onContactSecurity() {
        // Both the transaction and its id are required; if either is null the call ends silently
        // and no event is sent.
        val transaction = processing.state.value.getTransaction() ?: return
        val txId = transaction.id ?: return

        viewModelScope.launch {
            // The email subject is the template filled with the transaction id; both strings are
            // read inside the coroutine before the event is sent.
            val to = resourceReader.getString(R.string.Processing_Hold_Send_Email)
            val sub = resourceReader.getFormattedString(
                R.string.Processing_Hold_Send_Email_SubjectTemplate,
                txId,
            )
            eventChannel.send(HoldEvent.WriteEmail(address = to, subject = sub))
        }
    }

    fun onCopyTransactionId() {
        val transaction = processing.state.value.getTransaction() ?: return
        val txId = transaction.id ?: return

        // Copying and analytics run synchronously; only the confirmation goes through the event
        // channel.
        clipboard.copyText(txId)
        logElementCopy()

        viewModelScope.launch {
            eventChannel.send(HoldEvent.TransactionCopied)
        }
    }

    /**
     * Delegates to kyc.dismiss, which changes the KYC state that floatingButtonsState observes.
     */
    fun resetKyc() {
        kyc.dismiss()
    }

    fun trackScreenShown() {
        // Meant to be called by the screen when it is shown; the ViewModel never calls it itself.
        appEvents.logEvent(AppEvent.OnScreenShow(AppEventScreen.PROCESSING_HOLD))
    }

    fun onTransactionLinkClick() {
        // Does nothing without a transaction or an input hash URL; the click is logged with type
        // "input" before the custom tab opens.
        val transaction = processing.state.value.getTransaction() ?: return
        
        val inputUrl = transaction.inputHashUrl
        if (inputUrl != null) {
            logHashClick(type = "input")
            openInCustomTab(inputUrl)
        }
    }

    fun openKycGuide() {
        openInCustomTab("https://exchange-service.example/blog/kyc-guide")
    }

    /**
     * Every link opens in a custom tab with a share action button, pushed onto the router's stack.
     */
    private fun openInCustomTab(url: String) {
        val params = CustomTabsParams(
            url = url,
            actionButtonMode = ActionButtonMode.Share,
        )
        router.navigateTo(customTabs.getActivityScreen(params))
    }
    
    /**
     * Only the three data-bearing processing states carry a transaction; in any other state the
     * click is not logged.
     */
    private fun logHashClick(type: String) {
        val state = processing.state.value
        when (state) {
            is ProcessingState.Data -> {
                appEvents.logEvent(AppEvent.OnBaseCreatedTransactionEvent.OnHashClick(state.data.transaction, type))
            }
            is ProcessingState.DataAndRefreshing -> {
                appEvents.logEvent(AppEvent.OnBaseCreatedTransactionEvent.OnHashClick(state.data.transaction, type))
            }
            is ProcessingState.DataAndRefreshError -> {
                appEvents.logEvent(AppEvent.OnBaseCreatedTransactionEvent.OnHashClick(state.data.transaction, type))
            }
            else -> Unit
        }
    }
    
    /**
     * Same state filter as logHashClick; the copied element is always reported as "transaction
     * id".
     */
    private fun logElementCopy() {
        val state = processing.state.value
        when (state) {
            is ProcessingState.Data -> {
                appEvents.logEvent(AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(state.data.transaction, "transaction id"))
            }
            is ProcessingState.DataAndRefreshing -> {
                appEvents.logEvent(AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(state.data.transaction, "transaction id"))
            }
            is ProcessingState.DataAndRefreshError -> {
                appEvents.logEvent(AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(state.data.transaction, "transaction id"))
            }
            else -> Unit
        }
    }

    /**
     * None and Loading show no button and no error; Data shows an idle verify button; Error shows
     * the error message and a disabled verify button, so the user cannot start KYC until the token
     * state changes.
     */
    private fun toFloatingButtonsState(state: KycState): FloatingButtonsState = when (val s = state.tokenState) {
        is TokenState.None,
        is TokenState.Loading -> FloatingButtonsState(
            errorState = ErrorState.None,
            actionButtonState = null
        )

        is TokenState.Data -> FloatingButtonsState(
            errorState = ErrorState.None,
            actionButtonState = ActionButtonState(
                textId = R.string.Kyc_Action_VerifyIdentity,
                buttonState = ButtonState.IDLE
            ),
        )

        is TokenState.Error -> FloatingButtonsState(
            errorState = ErrorState.Error(s.error.message),
            actionButtonState = ActionButtonState(
                textId = R.string.Kyc_Action_VerifyIdentity,
                buttonState = ButtonState.DISABLED
            ),
        )
    }

    /**
     * States without data map to NotSupported, and so do transactions that are not one of the two
     * Hold kinds handled in mapTransaction.
     */
    private fun toHoldViewState(state: ProcessingState): HoldViewState {
        return when (state) {
            is ProcessingState.Data -> mapTransaction(state.data.transaction)
            is ProcessingState.DataAndRefreshing -> mapTransaction(state.data.transaction)
            is ProcessingState.DataAndRefreshError -> mapTransaction(state.data.transaction)
            else -> HoldViewState.NotSupported
        }
    }

    private fun mapTransaction(transaction: Transaction): HoldViewState {
        return when (transaction) {
            is Transaction.Float.Hold -> mapFloatHold(transaction)
            is Transaction.Fixed.Hold -> mapFixedHold(transaction)
            else -> HoldViewState.NotSupported
        }
    }

    /**
     * Amounts are formatted as amount, space, coin code; for example amountFrom 0.5 and coin code
     * X give "0.5 X". The refund address reuses the from-currency coin, network and colors, and
     * the dark-theme flag is read on each call, so a remap after a theme change picks up new
     * colors.
     */
    private fun mapFixedHold(hold: Transaction.Fixed.Hold): HoldViewState.Data {
        val currencyFrom = hold.currencyFrom.getUpperCaseCoin()
        val currencyTo = hold.currencyTo.getUpperCaseCoin()

        return HoldViewState.Data(
            id = hold.id,
            typeTextResource = R.string.Processing_TransactionType_Fixed.toTextResource(),
            amountFromString = "${hold.amountFrom} $currencyFrom",
            amountToString = "${hold.amountTo} $currencyTo",

            networkFrom = hold.currencyFrom.network,
            primaryColorNetworkFrom = hold.currencyFrom.getNetworkColor(themes.isDarkThemeEnabled()),
            secondaryColorNetworkFrom = hold.currencyFrom.getInvertedNetworkColor(themes.isDarkThemeEnabled()),

            networkTo = hold.currencyTo.network,
            primaryColorNetworkTo = hold.currencyTo.getNetworkColor(themes.isDarkThemeEnabled()),
            secondaryColorNetworkTo = hold.currencyTo.getInvertedNetworkColor(themes.isDarkThemeEnabled()),

            refundAddressState = TransactionAddressState(
                coin = currencyFrom,
                address = hold.refundAddress.address,
                addressExtraId = hold.refundAddress.extraId,
                addressExtraIdName = hold.refundAddress.extraIdName,

                network = hold.currencyFrom.network,
                primaryColorNetwork = hold.currencyFrom.getNetworkColor(themes.isDarkThemeEnabled()),
                secondaryColorNetwork = hold.currencyFrom.getInvertedNetworkColor(themes.isDarkThemeEnabled())),
            moneyReceivingTimeString = DateResource.fromDate(hold.moneyReceivedAt))
    }

    /**
     * Same mapping as mapFixedHold except for the type text and a null refundAddressState, so
     * float holds show no refund address.
     */
    private fun mapFloatHold(hold: Transaction.Float.Hold): HoldViewState.Data {
        val currencyFrom = hold.currencyFrom.getUpperCaseCoin()
        val currencyTo = hold.currencyTo.getUpperCaseCoin()

        return HoldViewState.Data(
            id = hold.id,
            typeTextResource = R.string.Processing_TransactionType_Float.toTextResource(),
            amountFromString = "${hold.amountFrom} $currencyFrom",
            amountToString = "${hold.amountTo} $currencyTo",

            networkFrom = hold.currencyFrom.network,
            primaryColorNetworkFrom = hold.currencyFrom.getNetworkColor(themes.isDarkThemeEnabled()),
            secondaryColorNetworkFrom = hold.currencyFrom.getInvertedNetworkColor(themes.isDarkThemeEnabled()),

            networkTo = hold.currencyTo.network,
            primaryColorNetworkTo = hold.currencyTo.getNetworkColor(themes.isDarkThemeEnabled()),
            secondaryColorNetworkTo = hold.currencyTo.getInvertedNetworkColor(themes.isDarkThemeEnabled()),

            refundAddressState = null,
            moneyReceivingTimeString = DateResource.fromDate(hold.moneyReceivedAt))
    }

    companion object
}
