/*
 * Turns the processing feature's current transaction into the state of an exchange progress
 * screen, and handles that screen's clicks. uiState combines the processing state with two
 * remote-config flows. Each emission goes through toUiViewState, which takes the transaction out
 * of the three data-bearing processing states, and then through toViewState, which picks one of
 * six builders: fixed or float, each for confirming, exchanging or sending. Every builder
 * assembles a title, a three-step status list, transaction details and addresses, and the float
 * builders add badges and fee lines. The click handlers read processingFeature.state.value
 * directly instead of uiState, log analytics events, and then either copy the transaction id and
 * emit a one-off event, or open the input hash link in a custom tab.
 */
package com.jalveno.app.features.processing.ui.exchange

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalveno.app.R
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.feature.transactions.ExchangeFee
import com.jalveno.app.compose.feature.transactions.TransactionDetailsState
import com.jalveno.app.compose.ui_kit.badges.Badge
import com.jalveno.app.features.processing.domain.inputHashUrl
import com.jalveno.app.features.processing.ui.exchange.compose.ExchangeStep
import com.jalveno.app.features.processing.ui.exchange.compose.StatusDescriptionState
import com.jalveno.app.features.processing.ui.exchange.compose.StatusIconState
import com.jalveno.app.features.processing.ui.shared.compose.addresses.TransactionAddressState
import com.jalveno.app.features.processing.ui.shared.compose.addresses.TransactionAddressesState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.clipboard.ClipboardFeature
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.config.remote.entity.SafepalPromoConfigState
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getInvertedNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getUpperCaseCoin
import com.jalveno.app.sdk.api.processing.ProcessingFeature
import com.jalveno.app.sdk.api.processing.data.entity.Transaction
import com.jalveno.app.sdk.api.processing.entity.ProcessingState
import com.jalveno.app.sdk.api.processing.entity.getTransaction
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.valsarex.system.navigation.FlowRouter

import java.math.BigDecimal
import java.math.RoundingMode

import javax.inject.Inject

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds no mutable screen state of its own: uiState is derived entirely from injected flows, and
 * events carries one-off signals. remoteConfigFeature is a plain constructor parameter, not a
 * property, so it can only be used while uiState is initialised. themesFeature and
 * activityContextHolder are read each time a builder runs. A theme switch therefore reaches the
 * screen only when one of the three combined flows emits again and the state is rebuilt.
 */
internal class ExchangeViewModel @Inject constructor(
    remoteConfigFeature: RemoteConfigFeature,
    private val router: FlowRouter,
    private val clipboardFeature: ClipboardFeature,
    private val processingFeature: ProcessingFeature,
    private val appEventsFeature: AppEventsFeature,
    private val uiCustomTabsFeature: UiCustomTabsFeature,
    private val themesFeature: ThemesFeature,
    private val activityContextHolder: ActivityContextHolder,
) : ViewModel() {

    /**
     * Maps a transaction subtype to its builder; any subtype not listed here becomes
     * ExchangeViewState.NotSupported instead of failing. Only the float builders receive the promo
     * flag and badge description, because only they build a badge list. The three fixed builders
     * pass no badges to ExchangeViewState.Data.
     */
    private fun toViewState(
        transaction: Transaction,
        isSafepalPromoV3Enabled: Boolean,
        safepalBadgeDescription: String?
    ): ExchangeViewState {
        return when (transaction) {
            is Transaction.Float.Confirming -> transaction.toFloatConfirmingState(
                isSafepalPromoV3Enabled,
                safepalBadgeDescription
            )

            is Transaction.Float.Exchanging -> transaction.toFloatExchangingState(
                isSafepalPromoV3Enabled,
                safepalBadgeDescription
            )

            is Transaction.Float.Sending -> transaction.toFloatSendingState(
                isSafepalPromoV3Enabled,
                safepalBadgeDescription
            )

            is Transaction.Fixed.Confirming -> transaction.toFixedConfirmingState()
            is Transaction.Fixed.Exchanging -> transaction.toFixedExchangingState()
            is Transaction.Fixed.Sending -> transaction.toFixedSendingState()
            else -> ExchangeViewState.NotSupported
        }
    }

    /**
     * Logs the "transaction id" copy event against the transaction in the processing state as it
     * is at call time. It logs nothing for a state that carries no data. onCopyTransactionId calls
     * it only after the clipboard write has happened.
     */
    private fun trackTransactionIdCopy() {
        // Each branch needs its own smart cast to reach ps.data, which is why the same logEvent
        // call appears three times. A new data-bearing processing state would need a branch of its
        // own here, or its copies go untracked.
        when (val ps = processingFeature.state.value) {
            is ProcessingState.Data -> {
                appEventsFeature.logEvent(
                    AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(
                        transaction = ps.data.transaction,
                        element = "transaction id"
                    )
                )
            }

            is ProcessingState.DataAndRefreshing -> {
                appEventsFeature.logEvent(
                    AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(
                        transaction = ps.data.transaction,
                        element = "transaction id"
                    )
                )
            }

            is ProcessingState.DataAndRefreshError -> {
                // A failed refresh still holds the last loaded data, so the copy is logged against
                // that transaction rather than dropped.
                appEventsFeature.logEvent(
                    AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(
                        transaction = ps.data.transaction,
                        element = "transaction id"
                    )
                )
            }

            else -> {

            }
        }
    }

    /**
     * Formats an amount with a rounding scale of 8 and no currency sign, using the rounding mode
     * the caller chooses. The float builders use FLOOR for the received amount and the rate, and
     * CEILING for both fees. With FLOOR the shown value is never above the real one, and with
     * CEILING it is never below it. If the scale is the number of decimals kept, 0.123456789 shows
     * as 0.12345678 under FLOOR and as 0.12345679 under CEILING.
     */
    private fun BigDecimal.formatAmount(roundingMode: RoundingMode): String {
        return formatMoney(roundingScale = 8, roundingMode = roundingMode, currencySign = null)
    }

    /**
     * Created with the default settings of no replay and no extra buffer. An event emitted while
     * nothing collects events is dropped rather than queued, so the screen must be collecting when
     * a copy can happen.
     */
    private val _events = MutableSharedFlow<ExchangeEvent>()
    /**
     * Read-only view handed to the UI, so that only this class can emit.
     */
    val events: SharedFlow<ExchangeEvent> = _events

    /**
     * Recomputes the whole screen state whenever the processing state or either remote-config
     * value changes. Eagerly starts collecting in viewModelScope as soon as the object is built
     * and keeps collecting until the ViewModel is cleared. initialValue is built synchronously
     * from the current value of each flow, so the first read already shows real data instead of a
     * placeholder. Because that call runs during construction, every builder it can reach must use
     * only constructor properties, which are set before this initializer. A field declared below
     * uiState would not be set yet.
     */
    val uiState: StateFlow<ExchangeViewState> = combine(
        processingFeature.state,
        remoteConfigFeature.safepalV3Enabled,
        remoteConfigFeature.safepalPromoConfig,
    ) { state, isSafepalPromoV3Enabled, safepalConfigState ->
        toUiViewState(state, isSafepalPromoV3Enabled as Boolean, safepalConfigState as SafepalPromoConfigState)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = toUiViewState(
            state = processingFeature.state.value,
            isSafepalPromoV3Enabled = remoteConfigFeature.safepalV3Enabled.value as Boolean,
            safepalConfigState = remoteConfigFeature.safepalPromoConfig.value as SafepalPromoConfigState
        )
    )

    /**
     * Applies the rule that only the Data, DataAndRefreshing and DataAndRefreshError processing
     * states produce a screen; every other processing state becomes NotSupported. While a refresh
     * is running or has failed, the screen keeps showing the transaction from the last loaded
     * data.
     */
    private fun toUiViewState(
        state: ProcessingState,
        isSafepalPromoV3Enabled: Boolean,
        safepalConfigState: SafepalPromoConfigState
    ): ExchangeViewState {
        // The else branch returns from the whole function, so toViewState is never called without
        // a transaction.
        val transaction = when (state) {
            is ProcessingState.Data -> state.data.transaction
            is ProcessingState.DataAndRefreshing -> state.data.transaction
            is ProcessingState.DataAndRefreshError -> state.data.transaction
            else -> return ExchangeViewState.NotSupported
        }

        // Only the label description of the promo config is passed on, as the text of the giveaway
        // badge; the float builders decide whether that badge appears at all.
        return toViewState(transaction, isSafepalPromoV3Enabled, safepalConfigState.labelDescription)
    }

    /**
     * Builds the fixed-rate state for the first step. The title names the sent amount and coin.
     * Confirming is Active and the other two steps are Pending. Details carry no exchange fee and
     * no network fee. Both the destination and the refund address are listed.
     */
    private fun Transaction.Fixed.Confirming.toFixedConfirmingState(): ExchangeViewState.Data {
        // These locals shadow the transaction's own currencyFrom and currencyTo with the
        // upper-case coin text. Further down, this.currencyFrom and this.currencyTo are written
        // out wherever the currency object itself is needed, such as its network or colour.
        // Dropping the this. there would not compile against the shadowing locals.
        val currencyFrom = currencyFrom.getUpperCaseCoin()
        // The same value goes both into the title template and into Span.Color. This lets the span
        // refer to the very text that is substituted, and it must stay that way if the template
        // arguments change.
        val amountFrom = amountFrom

        val currencyTo = currencyTo.getUpperCaseCoin()
        val amountTo = amountTo

        // The amount and coin arguments are coloured green_800 through spans that name those same
        // values.
        val descriptionTitle = SpannableString(
            text = TextResource.fromRes(
                R.string.Processing_Exchange_TitleTemplate_Confirming,
                amountFrom,
                currencyFrom
            ),
            spans = persistentListOf(
                Span.Color(amountFrom, R.color.green_800),
                Span.Color(currencyFrom, R.color.green_800)
            )
        )

        // All six builders share one rule for the status list. The order is always Confirming,
        // Exchanging, Sending. Steps before the current one are Passed, the current step is
        // Active, and later steps are Pending. isActive is true for the current step and every
        // step before it. In this builder, only Confirming is active.
        val statusDescription = listOf(
            StatusDescriptionState(
                step = ExchangeStep.Confirming,
                isActive = true,
                iconId = R.drawable.ic_out,
                iconState = StatusIconState.Active,
                title = SpannableString(
                    text = TextResource.fromRes(R.string.Processing_Exchange_StatusDescription_Confirming_Title),
                    spans = persistentListOf()
                ),
                description = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Confirming_DescriptionTemplate,
                        currencyFrom,
                        currencyTo
                    ),
                    spans = persistentListOf()
                )
            ),
            StatusDescriptionState(
                step = ExchangeStep.Exchanging,
                isActive = false,
                iconId = R.drawable.ic_exchange_2,
                iconState = StatusIconState.Pending,
                title = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Exchanging_TitleTemplate,
                        currencyFrom,
                        currencyTo
                    ),
                    spans = persistentListOf(
                        Span.AnimatedColor(currencyFrom),
                        Span.AnimatedColor(currencyTo)
                    )
                ),
                description = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Exchanging_Description
                    ),
                    spans = persistentListOf()
                )
            ),
            StatusDescriptionState(
                step = ExchangeStep.Sending,
                isActive = false,
                iconId = R.drawable.ic_in,
                iconState = StatusIconState.Pending,
                title = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Sending_TitleTemplate,
                        currencyTo
                    ),
                    spans = persistentListOf(
                        Span.AnimatedColor(currencyTo),
                    )
                ),
                description = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Sending_DescriptionTemplate,
                        currencyTo
                    ),
                    spans = persistentListOf()
                )
            )
        )

        // Fixed amounts and the rate are inserted through string templates without formatAmount,
        // so they appear in the values' own string form. The rate uses "=" where the float
        // builders use "≈". With no exchange fee and no network fee set, the fixed details show no
        // fee lines. this.amountTo here is the same value as the local amountTo.
        val transactionDetails = TransactionDetailsState(
            id = id,
            amountFromString = "$amountFrom $currencyFrom",
            amountToString = "${this.amountTo} $currencyTo",
            amountToIconId = R.drawable.ic_receive_fixed,
            networkFrom = this.currencyFrom.network,
            networkTo = this.currencyTo.network,
            rateString = "1 $currencyFrom = $rate $currencyTo",
            exchangeFee = null,
            networkFeeString = null
        )

        // The destination address is paired with the received coin and network, and the refund
        // address with the sent coin and network. isDarkThemeEnabled is asked again for each
        // colour, so the colours follow the theme as it is when this builder runs.
        val transactionAddresses = TransactionAddressesState(
            TransactionAddressState(
                coin = currencyTo,
                address = this.destAddress.address,
                addressExtraId = this.destAddress.extraId,
                addressExtraIdName = this.destAddress.extraIdName,
                network = this.currencyTo.network,
                primaryColorNetwork = this.currencyTo.getNetworkColor(themesFeature.isDarkThemeEnabled()),
                secondaryColorNetwork = this.currencyTo.getInvertedNetworkColor(
                    themesFeature.isDarkThemeEnabled()
                )
            ),
            TransactionAddressState(
                coin = currencyFrom,
                address = this.refundAddress.address,
                addressExtraId = this.refundAddress.extraId,
                addressExtraIdName = this.refundAddress.extraIdName,
                network = this.currencyFrom.network,
                primaryColorNetwork = this.currencyFrom.getNetworkColor(themesFeature.isDarkThemeEnabled()),
                secondaryColorNetwork = this.currencyFrom.getInvertedNetworkColor(
                    themesFeature.isDarkThemeEnabled()
                )
            )
        )

        // No badges are passed, so fixed-rate screens never get the badges that the float builders
        // compute.
        return ExchangeViewState.Data(
            title = descriptionTitle,
            statusState = statusDescription,
            detailsState = transactionDetails,
            addressesState = transactionAddresses,
            seeHashTextResource = TextResource.fromRes(R.string.Processing_SeeInputHash),
        )
    }


    /**
     * Same layout as toFixedConfirmingState, but with the exchanging title template and the
     * current step moved forward: Confirming is Passed, Exchanging is Active and Sending is
     * Pending.
     */
    private fun Transaction.Fixed.Exchanging.toFixedExchangingState(): ExchangeViewState.Data {
        val currencyFrom = currencyFrom.getUpperCaseCoin()
        val amountFrom = amountFrom

        val currencyTo = currencyTo.getUpperCaseCoin()
        val amountTo = amountTo

        val descriptionTitle = SpannableString(
            text = TextResource.fromRes(
                R.string.Processing_Exchange_TitleTemplate_Exchanging,
                amountFrom,
                currencyFrom
            ),
            spans = persistentListOf(
                Span.Color(amountFrom, R.color.green_800),
                Span.Color(currencyFrom, R.color.green_800)
            )
        )

        // Confirming and Exchanging are both marked active here, since isActive covers the current
        // step and those before it.
        val statusDescription = listOf(
            StatusDescriptionState(
                step = ExchangeStep.Confirming,
                isActive = true,
                iconId = R.drawable.ic_out,
                iconState = StatusIconState.Passed,
                title = SpannableString(
                    text = TextResource.fromRes(R.string.Processing_Exchange_StatusDescription_Confirming_Title),
                    spans = persistentListOf()
                ),
                description = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Confirming_DescriptionTemplate,
                        currencyFrom,
                        currencyTo
                    ),
                    spans = persistentListOf()
                )
            ),
            StatusDescriptionState(
                step = ExchangeStep.Exchanging,
                isActive = true,
                iconId = R.drawable.ic_exchange_2,
                iconState = StatusIconState.Active,
                title = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Exchanging_TitleTemplate,
                        currencyFrom,
                        currencyTo
                    ),
                    spans = persistentListOf(
                        Span.AnimatedColor(currencyFrom),
                        Span.AnimatedColor(currencyTo)
                    )
                ),
                description = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Exchanging_Description
                    ),
                    spans = persistentListOf()
                )
            ),
            StatusDescriptionState(
                step = ExchangeStep.Sending,
                isActive = false,
                iconId = R.drawable.ic_in,
                iconState = StatusIconState.Pending,
                title = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Sending_TitleTemplate,
                        currencyTo
                    ),
                    spans = persistentListOf(
                        Span.AnimatedColor(currencyTo),
                        Span.AnimatedColor(currencyFrom)
                    )
                ),
                description = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Sending_DescriptionTemplate,
                        currencyTo
                    ),
                    spans = persistentListOf()
                )
            )

        )

        // Same details as the fixed confirming state: raw amounts and rate, and no fee lines.
        val transactionDetails = TransactionDetailsState(
            id = id,
            amountFromString = "$amountFrom $currencyFrom",
            amountToString = "$amountTo $currencyTo",
            amountToIconId = R.drawable.ic_receive_fixed,
            networkFrom = this.currencyFrom.network,
            networkTo = this.currencyTo.network,
            rateString = "1 $currencyFrom = $rate $currencyTo",
            exchangeFee = null,
            networkFeeString = null
        )

        // Both addresses are kept in this step, listed in the same order as in the other fixed
        // builders.
        val transactionAddresses = TransactionAddressesState(
            TransactionAddressState(
                coin = currencyTo,
                address = this.destAddress.address,
                addressExtraId = this.destAddress.extraId,
                addressExtraIdName = this.destAddress.extraIdName,
                network = this.currencyTo.network,
                primaryColorNetwork = this.currencyTo.getNetworkColor(themesFeature.isDarkThemeEnabled()),
                secondaryColorNetwork = this.currencyTo.getInvertedNetworkColor(
                    themesFeature.isDarkThemeEnabled()
                )
            ),
            TransactionAddressState(
                coin = currencyFrom,
                address = this.refundAddress.address,
                addressExtraId = this.refundAddress.extraId,
                addressExtraIdName = this.refundAddress.extraIdName,
                network = this.currencyFrom.network,
                primaryColorNetwork = this.currencyFrom.getNetworkColor(themesFeature.isDarkThemeEnabled()),
                secondaryColorNetwork = this.currencyFrom.getInvertedNetworkColor(
                    themesFeature.isDarkThemeEnabled()
                )
            )
        )

        // Again built without badges.
        return ExchangeViewState.Data(
            title = descriptionTitle,
            statusState = statusDescription,
            detailsState = transactionDetails,
            addressesState = transactionAddresses,
            seeHashTextResource = TextResource.fromRes(R.string.Processing_SeeInputHash),
        )
    }

    /**
     * Fixed-rate state for the last step. All three steps are active, the first two are Passed and
     * Sending is Active.
     */
    private fun Transaction.Fixed.Sending.toFixedSendingState(): ExchangeViewState.Data {
        val currencyFrom = currencyFrom.getUpperCaseCoin()
        val amountFrom = this.amountFrom

        val currencyTo = currencyTo.getUpperCaseCoin()
        val amountTo = this.amountTo

        // From this step on, the title names the received amount and coin instead of the sent
        // ones.
        val descriptionTitle = SpannableString(
            text = TextResource.fromRes(
                R.string.Processing_Exchange_TitleTemplate_Sending,
                amountTo,
                currencyTo
            ),
            spans = persistentListOf(
                Span.Color(amountTo, R.color.green_800),
                Span.Color(currencyTo, R.color.green_800)
            )
        )

        // Nothing is Pending in this list, since Sending is the last of the three steps.
        val statusDescription = listOf(
            StatusDescriptionState(
                step = ExchangeStep.Confirming,
                isActive = true,
                iconId = R.drawable.ic_out,
                iconState = StatusIconState.Passed,
                title = SpannableString(
                    text = TextResource.fromRes(R.string.Processing_Exchange_StatusDescription_Confirming_Title),
                    spans = persistentListOf()
                ),
                description = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Confirming_DescriptionTemplate,
                        currencyFrom,
                        currencyTo
                    ),
                    spans = persistentListOf()
                )
            ),
            StatusDescriptionState(
                step = ExchangeStep.Exchanging,
                isActive = true,
                iconId = R.drawable.ic_exchange_2,
                iconState = StatusIconState.Passed,
                title = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Exchanging_TitleTemplate,
                        currencyFrom,
                        currencyTo
                    ),
                    spans = persistentListOf(
                        Span.AnimatedColor(currencyFrom),
                        Span.AnimatedColor(currencyTo)
                    )
                ),
                description = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Exchanging_Description
                    ),
                    spans = persistentListOf()
                )
            ),
            StatusDescriptionState(
                step = ExchangeStep.Sending,
                isActive = true,
                iconId = R.drawable.ic_in,
                iconState = StatusIconState.Active,
                title = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Sending_TitleTemplate,
                        currencyTo
                    ),
                    spans = persistentListOf(
                        Span.AnimatedColor(currencyTo),
                        Span.AnimatedColor(currencyFrom)
                    )
                ),
                description = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Sending_DescriptionTemplate,
                        currencyTo
                    ),
                    spans = persistentListOf()
                )
            )
        )

        // The details are identical to the earlier fixed steps; only the title and the step states
        // move on.
        val transactionDetails = TransactionDetailsState(
            id = id,
            amountFromString = "$amountFrom $currencyFrom",
            amountToString = "$amountTo $currencyTo",
            amountToIconId = R.drawable.ic_receive_fixed,
            networkFrom = this.currencyFrom.network,
            networkTo = this.currencyTo.network,
            rateString = "1 $currencyFrom = $rate $currencyTo",
            exchangeFee = null,
            networkFeeString = null
        )


        // The refund address is still shown in this final step.
        val transactionAddresses = TransactionAddressesState(
            TransactionAddressState(
                coin = currencyTo,
                address = this.destAddress.address,
                addressExtraId = this.destAddress.extraId,
                addressExtraIdName = this.destAddress.extraIdName,
                network = this.currencyTo.network,
                primaryColorNetwork = this.currencyTo.getNetworkColor(themesFeature.isDarkThemeEnabled()),
                secondaryColorNetwork = this.currencyTo.getInvertedNetworkColor(
                    themesFeature.isDarkThemeEnabled()
                )
            ),
            TransactionAddressState(
                coin = currencyFrom,
                address = this.refundAddress.address,
                addressExtraId = this.refundAddress.extraId,
                addressExtraIdName = this.refundAddress.extraIdName,
                network = this.currencyFrom.network,
                primaryColorNetwork = this.currencyFrom.getNetworkColor(themesFeature.isDarkThemeEnabled()),
                secondaryColorNetwork = this.currencyFrom.getInvertedNetworkColor(
                    themesFeature.isDarkThemeEnabled()
                )
            )
        )

        // Fixed states end here without badges.
        return ExchangeViewState.Data(
            title = descriptionTitle,
            statusState = statusDescription,
            detailsState = transactionDetails,
            addressesState = transactionAddresses,
            seeHashTextResource = TextResource.fromRes(R.string.Processing_SeeInputHash),
        )
    }

    /**
     * Float-rate state for the first step. The main differences from the fixed version are badges,
     * fee lines, the received amount and rate rounded down through formatAmount, "≈" in the rate
     * text, a different icon for the received amount, and no refund address.
     */
    private fun Transaction.Float.Confirming.toFloatConfirmingState(
        isSafepalPromoV3Enabled: Boolean,
        safepalBadgeDescription: String?
    ): ExchangeViewState.Data {
        val currencyFrom = currencyFrom.getUpperCaseCoin()
        val amountFrom = amountFrom

        val currencyTo = currencyTo.getUpperCaseCoin()
        // The local amountTo is a formatted String here, while amountFrom stays the raw value. So
        // the title, which uses amountFrom, is not rounded, and only the received side is.
        val amountTo = amountTo.formatAmount(RoundingMode.FLOOR)

        // Badges keep the order in which they are added: giveaway, better rate, fast transaction,
        // fee discount. The giveaway badge needs both the transaction's giveawayBadge flag and the
        // remote promo flag. A null description becomes an empty string instead of hiding the
        // badge.
        val badgesSpan = buildList {
            if (giveawayBadge && isSafepalPromoV3Enabled) {
                add(Badge.SafepalJoinedGiveaway(safepalBadgeDescription.orEmpty()))
            }

            // This badge appears only when the transaction carries a non-null
            // betterToCurrencyRateBadge value.
            betterToCurrencyRateBadge?.also {
                // Falls back to the raw value when it is not a number
                val formattedRate = try {
                    // BigDecimal(String) throws for text that is not a number. Because the catch
                    // takes any Exception, a failure inside formatMoney falls back to the raw text
                    // as well. For example, "1.5" is formatted, while "n/a" is shown unchanged.
                    BigDecimal(it).formatMoney()
                } catch (e: Exception) {
                    it
                }
                // Unlike the title and status texts, which stay TextResource, this description is
                // resolved to a String immediately through the current activity context. An
                // activity context must therefore be available whenever uiState is rebuilt,
                // including the first build during construction.
                val description = activityContextHolder
                    .activityContext
                    .getString(R.string.Badge_Extra_Gain_Template, formattedRate, currencyTo)

                add(
                    Badge.BetterToCurrencyRateBadge(
                        description = description
                    )
                )
            }

            // Fast-transaction badge, added only when the transaction sets the
            // fastTransactionBadge flag.
            if (fastTransactionBadge) {
                add(Badge.FastTransactionBadge)
            }

            // Fee-discount badge, added only when the transaction sets the feeDiscountBadge flag.
            if (feeDiscountBadge) {
                add(Badge.FeeDiscountBadge)
            }
        }.toImmutableList()

        // The title uses the raw amountFrom, so the sent amount is not rounded here.
        val descriptionTitle = SpannableString(
            text = TextResource.fromRes(
                R.string.Processing_Exchange_TitleTemplate_Confirming,
                amountFrom,
                currencyFrom
            ),
            spans = persistentListOf(
                Span.Color(amountFrom, R.color.green_800),
                Span.Color(currencyFrom, R.color.green_800)
            )
        )

        // Same step states as toFixedConfirmingState: only Confirming is active.
        val statusDescription = listOf(
            StatusDescriptionState(
                step = ExchangeStep.Confirming,
                isActive = true,
                iconId = R.drawable.ic_out,
                iconState = StatusIconState.Active,
                title = SpannableString(
                    text = TextResource.fromRes(R.string.Processing_Exchange_StatusDescription_Confirming_Title),
                    spans = persistentListOf()
                ),
                description = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Confirming_DescriptionTemplate,
                        currencyFrom,
                        currencyTo
                    ),
                    spans = persistentListOf()
                )
            ),
            StatusDescriptionState(
                step = ExchangeStep.Exchanging,
                isActive = false,
                iconId = R.drawable.ic_exchange_2,
                iconState = StatusIconState.Pending,
                title = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Exchanging_TitleTemplate,
                        currencyFrom,
                        currencyTo
                    ),
                    spans = persistentListOf(
                        Span.AnimatedColor(currencyFrom),
                        Span.AnimatedColor(currencyTo)
                    )
                ),
                description = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Exchanging_Description
                    ),
                    spans = persistentListOf()
                )
            ),
            StatusDescriptionState(
                step = ExchangeStep.Sending,
                isActive = false,
                iconId = R.drawable.ic_in,
                iconState = StatusIconState.Pending,
                title = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Sending_TitleTemplate,
                        currencyTo
                    ),
                    spans = persistentListOf(
                        Span.AnimatedColor(currencyTo),
                    )
                ),
                description = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Sending_DescriptionTemplate,
                        currencyTo
                    ),
                    spans = persistentListOf()
                )
            )
        )

        // The rate is rounded down and both fees are rounded up, each followed by the received
        // coin. The zero check on the fee picks the fee subtitle independently of the formatted
        // string.
        val transactionDetails = TransactionDetailsState(
            id = id,
            amountFromString = "$amountFrom $currencyFrom",
            amountToString = "$amountTo $currencyTo",
            amountToIconId = R.drawable.ic_receive_float,
            networkFrom = this.currencyFrom.network,
            networkTo = this.currencyTo.network,
            rateString = "1 $currencyFrom ≈ ${rate.formatAmount(RoundingMode.FLOOR)} $currencyTo",
            exchangeFee = ExchangeFee(
                feeString = "${fee.formatAmount(RoundingMode.CEILING)} $currencyTo",
                feeSubtitleId = if (fee.compareTo(BigDecimal.ZERO) == 0) {
                    // compareTo ignores scale, so a zero fee such as 0.00 also lands here. The
                    // comparison uses the raw fee, not the rounded string.
                    R.string.TransactionDetails_ServiceFee_Subtitle
                } else {
                    // Any fee that does not compare equal to zero lands here, even one that rounds
                    // to a tiny number, such as a raw 0.000000001.
                    R.string.TransactionDetails_ExchangeFee_Subtitle
                }
            ),
            networkFeeString = "${this.networkFee.formatAmount(RoundingMode.CEILING)} $currencyTo"
        )


        // Float transactions list only the destination address; the null second slot means no
        // refund address is shown.
        val transactionAddresses = TransactionAddressesState(
            TransactionAddressState(
                coin = currencyTo,
                address = this.destAddress.address,
                addressExtraId = this.destAddress.extraId,
                addressExtraIdName = this.destAddress.extraIdName,
                network = this.currencyTo.network,
                primaryColorNetwork = this.currencyTo.getNetworkColor(themesFeature.isDarkThemeEnabled()),
                secondaryColorNetwork = this.currencyTo.getInvertedNetworkColor(
                    themesFeature.isDarkThemeEnabled()
                )
            ),
            null
        )

        // Unlike the fixed builders, this one passes the badge list it built.
        return ExchangeViewState.Data(
            title = descriptionTitle,
            statusState = statusDescription,
            detailsState = transactionDetails,
            addressesState = transactionAddresses,
            seeHashTextResource = TextResource.fromRes(R.string.Processing_SeeInputHash),
            badges = badgesSpan
        )
    }

    /**
     * Float-rate state for the middle step. The badges, details and address rules match
     * toFloatConfirmingState, while the title template and step states follow the exchanging
     * pattern: Confirming Passed, Exchanging Active, Sending Pending.
     */
    private fun Transaction.Float.Exchanging.toFloatExchangingState(
        isSafepalPromoV3Enabled: Boolean,
        safepalBadgeDescription: String?
    ): ExchangeViewState.Data {
        val currencyFrom = currencyFrom.getUpperCaseCoin()
        val amountFrom = amountFrom

        val currencyTo = currencyTo.getUpperCaseCoin()
        // Rounded down, as in the confirming float state, so the received amount shown never
        // exceeds the real value.
        val amountTo = amountTo.formatAmount(RoundingMode.FLOOR)

        // The same four badge conditions and the same order as in the confirming float state. A
        // change to badge logic has to be made in all three float builders.
        val badgesSpan = buildList {
            if (giveawayBadge && isSafepalPromoV3Enabled) {
                add(Badge.SafepalJoinedGiveaway(safepalBadgeDescription.orEmpty()))
            }

            // This badge is shown only when the transaction carries a non-null
            // betterToCurrencyRateBadge value.
            betterToCurrencyRateBadge?.also {
                // Falls back to the raw value when it is not a number
                val formattedRate = try {
                    // The same fallback as in the confirming state: text that cannot be formatted
                    // is shown as it came.
                    BigDecimal(it).formatMoney()
                } catch (e: Exception) {
                    it
                }
                // Resolved eagerly through the activity context, like the other float builders.
                val description = activityContextHolder
                    .activityContext
                    .getString(R.string.Badge_Extra_Gain_Template, formattedRate, currencyTo)

                add(
                    Badge.BetterToCurrencyRateBadge(
                        description = description
                    )
                )
            }

            if (fastTransactionBadge) {
                add(Badge.FastTransactionBadge)
            }

            if (feeDiscountBadge) {
                add(Badge.FeeDiscountBadge)
            }
        }.toImmutableList()

        // The title shows the raw sent amount and coin, highlighted green.
        val descriptionTitle = SpannableString(
            text = TextResource.fromRes(
                R.string.Processing_Exchange_TitleTemplate_Exchanging,
                amountFrom,
                currencyFrom
            ),
            spans = persistentListOf(
                Span.Color(amountFrom, R.color.green_800),
                Span.Color(currencyFrom, R.color.green_800)
            )
        )

        // The current step is Exchanging. The Sending step's title spans list only the received
        // coin here.
        val statusDescription = listOf(
            StatusDescriptionState(
                step = ExchangeStep.Confirming,
                isActive = true,
                iconId = R.drawable.ic_out,
                iconState = StatusIconState.Passed,
                title = SpannableString(
                    text = TextResource.fromRes(R.string.Processing_Exchange_StatusDescription_Confirming_Title),
                    spans = persistentListOf()
                ),
                description = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Confirming_DescriptionTemplate,
                        currencyFrom,
                        currencyTo
                    ),
                    spans = persistentListOf()
                )
            ),
            StatusDescriptionState(
                step = ExchangeStep.Exchanging,
                isActive = true,
                iconId = R.drawable.ic_exchange_2,
                iconState = StatusIconState.Active,
                title = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Exchanging_TitleTemplate,
                        currencyFrom,
                        currencyTo
                    ),
                    spans = persistentListOf(
                        Span.AnimatedColor(currencyFrom),
                        Span.AnimatedColor(currencyTo)
                    )
                ),
                description = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Exchanging_Description
                    ),
                    spans = persistentListOf()
                )
            ),
            StatusDescriptionState(
                step = ExchangeStep.Sending,
                isActive = false,
                iconId = R.drawable.ic_in,
                iconState = StatusIconState.Pending,
                title = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Sending_TitleTemplate,
                        currencyTo
                    ),
                    spans = persistentListOf(
                        Span.AnimatedColor(currencyTo),
                    )
                ),
                description = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Sending_DescriptionTemplate,
                        currencyTo
                    ),
                    spans = persistentListOf()
                )
            )

        )

        // Same fee and rate formatting as the confirming float state.
        val transactionDetails = TransactionDetailsState(
            id = id,
            amountFromString = "$amountFrom $currencyFrom",
            amountToString = "$amountTo $currencyTo",
            amountToIconId = R.drawable.ic_receive_float,
            networkFrom = this.currencyFrom.network,
            networkTo = this.currencyTo.network,
            rateString = "1 $currencyFrom ≈ ${rate.formatAmount(RoundingMode.FLOOR)} $currencyTo",
            exchangeFee = ExchangeFee(
                feeString = "${fee.formatAmount(RoundingMode.CEILING)} $currencyTo",
                feeSubtitleId = if (fee.compareTo(BigDecimal.ZERO) == 0) {
                    // Same scale-insensitive zero check as above, so 0.00 also matches.
                    R.string.TransactionDetails_ServiceFee_Subtitle
                } else {
                    // Reached for any fee that does not compare equal to zero, whatever its scale.
                    R.string.TransactionDetails_ExchangeFee_Subtitle
                }
            ),
            networkFeeString = "${this.networkFee.formatAmount(RoundingMode.CEILING)} $currencyTo"
        )

        // The refund slot stays empty for float transactions in this step too.
        val transactionAddresses = TransactionAddressesState(
            TransactionAddressState(
                coin = currencyTo,
                address = this.destAddress.address,
                addressExtraId = this.destAddress.extraId,
                addressExtraIdName = this.destAddress.extraIdName,
                network = this.currencyTo.network,
                primaryColorNetwork = this.currencyTo.getNetworkColor(themesFeature.isDarkThemeEnabled()),
                secondaryColorNetwork = this.currencyTo.getInvertedNetworkColor(
                    themesFeature.isDarkThemeEnabled()
                )
            ),
            null
        )

        // The badges go out with the exchanging state.
        return ExchangeViewState.Data(
            title = descriptionTitle,
            statusState = statusDescription,
            detailsState = transactionDetails,
            addressesState = transactionAddresses,
            seeHashTextResource = TextResource.fromRes(R.string.Processing_SeeInputHash),
            badges = badgesSpan
        )
    }

    /**
     * Float-rate state for the last step. All three steps are active and Sending is Active. Unlike
     * the other two float builders, amountTo is not passed through formatAmount here, so the title
     * and the received amount line show the value's own string form rather than a figure rounded
     * down to scale 8.
     */
    private fun Transaction.Float.Sending.toFloatSendingState(
        isSafepalPromoV3Enabled: Boolean,
        safepalBadgeDescription: String?
    ): ExchangeViewState.Data {
        val currencyFrom = currencyFrom.getUpperCaseCoin()
        val amountFrom = amountFrom

        val currencyTo = currencyTo.getUpperCaseCoin()
        val amountTo = amountTo

        // The same badge rules and order as the other float builders.
        val badgesSpan = buildList {
            if (giveawayBadge && isSafepalPromoV3Enabled) {
                add(Badge.SafepalJoinedGiveaway(safepalBadgeDescription.orEmpty()))
            }

            // Shown only when the transaction carries a non-null betterToCurrencyRateBadge value.
            betterToCurrencyRateBadge?.also {
                // Falls back to the raw value when it is not a number
                val formattedRate = try {
                    // Non-numeric text falls back to the raw string, as in the other float states.
                    BigDecimal(it).formatMoney()
                } catch (e: Exception) {
                    it
                }
                // Resolved now through the activity context, with the upper-case received coin as
                // the second argument.
                val description = activityContextHolder
                    .activityContext
                    .getString(R.string.Badge_Extra_Gain_Template, formattedRate, currencyTo)

                add(
                    Badge.BetterToCurrencyRateBadge(
                        description = description
                    )
                )
            }

            if (fastTransactionBadge) {
                add(Badge.FastTransactionBadge)
            }

            if (feeDiscountBadge) {
                add(Badge.FeeDiscountBadge)
            }
        }.toImmutableList()

        // As in the fixed sending state, the title names the received amount and coin.
        val descriptionTitle = SpannableString(
            text = TextResource.fromRes(
                R.string.Processing_Exchange_TitleTemplate_Sending,
                amountTo,
                currencyTo
            ),
            spans = persistentListOf(
                Span.Color(amountTo, R.color.green_800),
                Span.Color(currencyTo, R.color.green_800)
            )
        )

        // All steps are active; only Sending is still marked Active rather than Passed.
        val statusDescription = listOf(
            StatusDescriptionState(
                step = ExchangeStep.Confirming,
                isActive = true,
                iconId = R.drawable.ic_out,
                iconState = StatusIconState.Passed,
                title = SpannableString(
                    text = TextResource.fromRes(R.string.Processing_Exchange_StatusDescription_Confirming_Title),
                    spans = persistentListOf()
                ),
                description = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Confirming_DescriptionTemplate,
                        currencyFrom,
                        currencyTo
                    ),
                    spans = persistentListOf()
                )
            ),
            StatusDescriptionState(
                step = ExchangeStep.Exchanging,
                isActive = true,
                iconId = R.drawable.ic_exchange_2,
                iconState = StatusIconState.Passed,
                title = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Exchanging_TitleTemplate,
                        currencyFrom,
                        currencyTo
                    ),
                    spans = persistentListOf(
                        Span.AnimatedColor(currencyFrom),
                        Span.AnimatedColor(currencyTo)
                    )
                ),
                description = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Exchanging_Description
                    ),
                    spans = persistentListOf()
                )
            ),
            StatusDescriptionState(
                step = ExchangeStep.Sending,
                isActive = true,
                iconId = R.drawable.ic_in,
                iconState = StatusIconState.Active,
                title = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Sending_TitleTemplate,
                        currencyTo
                    ),
                    spans = persistentListOf(
                        Span.AnimatedColor(currencyTo)
                    )
                ),
                description = SpannableString(
                    text = TextResource.fromRes(
                        R.string.Processing_Exchange_StatusDescription_Sending_DescriptionTemplate,
                        currencyTo
                    ),
                    spans = persistentListOf()
                )
            )
        )

        // The rate is still rounded down and the fees rounded up, but amountToString uses the
        // unformatted amountTo from this builder.
        val transactionDetails = TransactionDetailsState(
            id = id,
            amountFromString = "$amountFrom $currencyFrom",
            amountToString = "$amountTo $currencyTo",
            amountToIconId = R.drawable.ic_receive_float,
            networkFrom = this.currencyFrom.network,
            networkTo = this.currencyTo.network,
            rateString = "1 $currencyFrom ≈ ${rate.formatAmount(RoundingMode.FLOOR)} $currencyTo",
            exchangeFee = ExchangeFee(
                feeString = "${fee.formatAmount(RoundingMode.CEILING)} $currencyTo",
                feeSubtitleId = if (fee.compareTo(BigDecimal.ZERO) == 0) {
                    // Same scale-insensitive zero check as in the other float states.
                    R.string.TransactionDetails_ServiceFee_Subtitle
                } else {
                    // Any fee that does not compare equal to zero gets the exchange fee subtitle.
                    R.string.TransactionDetails_ExchangeFee_Subtitle
                }
            ),
            networkFeeString = "${this.networkFee.formatAmount(RoundingMode.CEILING)} $currencyTo"
        )

        // As in every float state, only the destination address is shown.
        val transactionAddresses = TransactionAddressesState(
            TransactionAddressState(
                coin = currencyTo,
                address = this.destAddress.address,
                addressExtraId = this.destAddress.extraId,
                addressExtraIdName = this.destAddress.extraIdName,
                network = this.currencyTo.network,
                primaryColorNetwork = this.currencyTo.getNetworkColor(themesFeature.isDarkThemeEnabled()),
                secondaryColorNetwork = this.currencyTo.getInvertedNetworkColor(
                    themesFeature.isDarkThemeEnabled()
                )
            ),
            null
        )

        // The last float state also carries its badges.
        return ExchangeViewState.Data(
            title = descriptionTitle,
            statusState = statusDescription,
            detailsState = transactionDetails,
            addressesState = transactionAddresses,
            seeHashTextResource = TextResource.fromRes(R.string.Processing_SeeInputHash),
            badges = badgesSpan
        )
    }

    /**
     * Only logs a badge tooltip event and changes no state; showing the tooltip is left to the UI.
     */
    fun onTooltipClick() {
        appEventsFeature.logEvent(AppEvent.Badges.TooltipClick)
    }

    /**
     * Reads the processing state directly, not uiState, so a copy is still possible on a state
     * that renders as NotSupported, as long as it holds a transaction with an id. It returns
     * silently when there is no transaction or no id, and then nothing is copied, logged or
     * emitted.
     */
    fun onCopyTransactionId() {
        val transaction = processingFeature.state.value.getTransaction() ?: return

        // The id is nullable, and a transaction without one gives neither a clipboard write nor an
        // event.
        val transactionId = transaction.id ?: return
        clipboardFeature.copyText(transactionId)

        // This runs after the copy, and it reads the processing state a second time to find the
        // transaction to log.
        trackTransactionIdCopy()

        // emit is a suspend function, so it is launched in viewModelScope. With no collector at
        // that moment, TransactionCopied is dropped, as described for _events.
        viewModelScope.launch {
            _events.emit(ExchangeEvent.TransactionCopied)
        }
    }

    /**
     * Logs one screen-show event per call; how often it fires depends entirely on when the screen
     * calls it.
     */
    fun onScreenShown() {
        appEventsFeature.logEvent(
            AppEvent.OnScreenShow(screen = AppEventScreen.PROCESSING_EXCHANGE)
        )
    }

    /**
     * Needs both a transaction and its inputHashUrl. If either is missing, the method returns
     * before logging, so an unavailable hash is never tracked as a click.
     */
    fun onHashClick() {
        val transaction = processingFeature.state.value.getTransaction() ?: return
        val url = transaction.inputHashUrl ?: return

        // The same three smart-cast branches as trackTransactionIdCopy; the element label "input"
        // marks the input hash.
        when (val ps = processingFeature.state.value) {
            is ProcessingState.Data -> {
                appEventsFeature.logEvent(
                    AppEvent.OnBaseCreatedTransactionEvent.OnHashClick(
                        transaction = ps.data.transaction,
                        element = "input"
                    )
                )
            }

            is ProcessingState.DataAndRefreshing -> {
                appEventsFeature.logEvent(
                    AppEvent.OnBaseCreatedTransactionEvent.OnHashClick(
                        transaction = ps.data.transaction,
                        element = "input"
                    )
                )
            }

            is ProcessingState.DataAndRefreshError -> {
                appEventsFeature.logEvent(
                    AppEvent.OnBaseCreatedTransactionEvent.OnHashClick(
                        transaction = ps.data.transaction,
                        element = "input"
                    )
                )
            }

            else -> {

            }
        }

        // The custom tab is opened with a share action button for the hash URL.
        val params = CustomTabsParams(url = url, actionButtonMode = ActionButtonMode.Share)
        // Navigation happens after the event is logged, through the flow router, to the activity
        // screen the custom-tabs feature builds from these params.
        router.navigateTo(uiCustomTabsFeature.getActivityScreen(params))
    }
}
