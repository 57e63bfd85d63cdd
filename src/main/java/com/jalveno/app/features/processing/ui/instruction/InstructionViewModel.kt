/*
 * Turns the shared processing state into screen state for a transaction that is still waiting for
 * the user's deposit, and handles the user actions on that screen. Two StateFlows are derived from
 * processingFeature.state: uiState also re-runs when the theme changes, and qrCodesState also
 * re-runs when the screen width or language changes. Only Fixed.Waiting and Float.Waiting
 * transactions produce Data; every other transaction or state produces NotSupported. Copy actions
 * write to the clipboard, log an app event and push a one-shot success message through a conflated
 * channel. The help action logs an event and navigates the top flow router.
 */
package com.jalveno.app.features.processing.ui.instruction

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.R
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.base.resources.extensions.dpToPx
import com.jalveno.app.compose.feature.transactions.ExchangeFee
import com.jalveno.app.compose.feature.transactions.TransactionDetailsState
import com.jalveno.app.features.processing.domain.payinAddress
import com.jalveno.app.features.processing.ui.instruction.compose.InstructionTimerState
import com.jalveno.app.features.processing.ui.instruction.compose.PaymentAddressState
import com.jalveno.app.features.processing.ui.shared.compose.addresses.TransactionAddressState
import com.jalveno.app.features.processing.ui.shared.compose.addresses.TransactionAddressesState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.clipboard.ClipboardFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getInvertedNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getNetworkColor
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getUpperCaseCoin
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.processing.ProcessingFeature
import com.jalveno.app.sdk.api.processing.data.entity.Transaction
import com.jalveno.app.sdk.api.processing.entity.ProcessingState
import com.jalveno.app.sdk.api.processing.entity.getTransaction
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.ui.api.exchange.idontknowwhattodo.UiIDontKnowWhatToDoFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.min
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * activityContextHolder and languagesFeature are plain constructor parameters, not properties, so
 * they are read only while the property initializers below run. After construction, the ViewModel
 * reads the transaction only through processingFeature.state.
 */
internal class InstructionViewModel @Inject constructor(
    activityContextHolder: ActivityContextHolder,
    languagesFeature: LanguagesFeature,
    private val clipboardFeature: ClipboardFeature,
    private val processingFeature: ProcessingFeature,
    private val appEventsFeature: AppEventsFeature,
    private val resourceReader: ResourceReader,
    private val dispatchers: Dispatchers,
    private val uiTopFlowFeature: UiTopFlowFeature,
    private val uiIDontKnowWhatToDoFeature: UiIDontKnowWhatToDoFeature,
    private val themesFeature: ThemesFeature,
) : ViewModel() {

    // Falls back to 0 when the held context is not an Activity
    private val maxQrCodeSizePx = (activityContextHolder.activityContext as? Activity)?.dpToPx(224) ?: 0

    /**
     * Starts at 0 until setScreenWidth is called, so the first QR size is min(maxQrCodeSizePx, 0)
     * = 0. It must be declared before qrCodesState because that initializer reads
     * screenWidthPx.value while the object is being built.
     */
    private val screenWidthPx = MutableStateFlow(0)

    /**
     * The theme value is ignored, but combining with the theme flow rebuilds the state on a theme
     * switch. This matters because the network colors are read from isDarkThemeEnabled() at build
     * time. Eagerly starts collecting in viewModelScope at once, and initialValue is computed
     * synchronously from the current state, so the first read already holds real data.
     */
    val uiState: StateFlow<InstructionViewState> = combine(
        processingFeature.state,
        themesFeature.observeCurrentTheme()
    ) { processingState, _ ->
        when (processingState) {
            is ProcessingState.Data -> processingState.data.transaction.toViewState()
            is ProcessingState.DataAndRefreshing -> processingState.data.transaction.toViewState()
            is ProcessingState.DataAndRefreshError -> processingState.data.transaction.toViewState()
            else -> InstructionViewState.NotSupported
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = buildUiState(processingFeature.state.value)
    )

    /**
     * The language value is ignored, but a language change re-runs the mapping, which recreates
     * the QR bitmaps and page titles. The whole mapping, including bitmap creation, runs on the
     * dispatcher returned by mainDispatcher(). The initial value is built directly from the
     * current processing state and screen width, without that context switch.
     */
    val qrCodesState: StateFlow<InstructionQrCodesViewState> = combine(
        processingFeature.state,
        screenWidthPx,
        languagesFeature.state
    ) { processingState, screenWidthPx, _ ->
        withContext(dispatchers.mainDispatcher()) {
            // All three states that carry data map the same way; the loading, error and other
            // states fall to NotSupported.
            when (processingState) {
                is ProcessingState.Data -> processingState.data.transaction.toQrCodesViewState(screenWidthPx)
                is ProcessingState.DataAndRefreshing -> processingState.data.transaction.toQrCodesViewState(
                    screenWidthPx
                )

                is ProcessingState.DataAndRefreshError -> processingState.data.transaction.toQrCodesViewState(
                    screenWidthPx
                )

                else -> InstructionQrCodesViewState.NotSupported
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = buildQrCodesState(processingFeature.state.value, screenWidthPx.value)
    )

    /**
     * With CONFLATED, send never suspends, and a newer event replaces one that has not been
     * collected yet. If two copies happen before the UI collects, only the last success message is
     * shown.
     */
    private val eventChannel = Channel<InstructionViewEvent>(Channel.CONFLATED)
    /**
     * receiveAsFlow hands each event to exactly one collector, so a second collector would split
     * the messages rather than see them all.
     */
    val events = eventChannel.receiveAsFlow()

    /**
     * Only the two Waiting variants carry deposit instructions; a transaction that has moved on,
     * for example to Confirming, turns the screen state into NotSupported.
     */
    private fun Transaction.toViewState(): InstructionViewState {
        return when (this) {
            is Transaction.Float.Waiting -> buildFloatViewState(this)
            is Transaction.Fixed.Waiting -> buildFixedViewState(this)
            else -> InstructionViewState.NotSupported
        }
    }

    /**
     * Same dispatch as toViewState, but for the QR pager; screenWidthPx is passed through so the
     * bitmap size follows the current width.
     */
    private fun Transaction.toQrCodesViewState(
        screenWidthPx: Int,
    ): InstructionQrCodesViewState {
        return when (this) {
            is Transaction.Float.Waiting -> buildFloatQrCodes(this, screenWidthPx)
            is Transaction.Fixed.Waiting -> buildFixedQrCodes(this, screenWidthPx)
            else -> InstructionQrCodesViewState.NotSupported
        }
    }

    /**
     * Rounds to CRYPTO_DECIMALS (8) places with the given mode and adds no currency sign. With 8
     * places, FLOOR turns 0.123456789 into 0.12345678 and CEILING turns it into 0.12345679.
     */
    private fun BigDecimal.formatAmount(mode: RoundingMode): String {
        return formatMoney(
            roundingScale = CRYPTO_DECIMALS,
            roundingMode = mode,
            currencySign = null
        )
    }

    /**
     * Every listed Fixed and Float subtype opens help with the tickers of its own currencyFrom and
     * currencyTo. The branches are written out one by one because each reads the fields from its
     * concrete type.
     */
    private fun Transaction.openHelpForTransaction() {
        when (this) {
            is Transaction.Fixed.Confirming -> openHelp(
                currencyFrom.ticker,
                currencyTo.ticker
            )

            is Transaction.Fixed.Exchanging -> openHelp(
                currencyFrom.ticker,
                currencyTo.ticker
            )

            is Transaction.Fixed.Expired -> openHelp(
                currencyFrom.ticker,
                currencyTo.ticker
            )

            is Transaction.Fixed.Failed -> openHelp(
                currencyFrom.ticker,
                currencyTo.ticker
            )

            is Transaction.Fixed.Finished -> openHelp(
                currencyFrom.ticker,
                currencyTo.ticker
            )

            is Transaction.Fixed.Hold -> openHelp(
                currencyFrom.ticker,
                currencyTo.ticker
            )

            is Transaction.Fixed.Refunded -> openHelp(
                currencyFrom.ticker,
                currencyTo.ticker
            )

            is Transaction.Fixed.Sending -> openHelp(
                currencyFrom.ticker,
                currencyTo.ticker
            )

            is Transaction.Fixed.Waiting -> openHelp(
                currencyFrom.ticker,
                currencyTo.ticker
            )

            is Transaction.Float.Confirming -> openHelp(
                currencyFrom.ticker,
                currencyTo.ticker
            )

            is Transaction.Float.Exchanging -> openHelp(
                currencyFrom.ticker,
                currencyTo.ticker
            )

            is Transaction.Float.Expired -> openHelp(
                currencyFrom.ticker,
                currencyTo.ticker
            )

            is Transaction.Float.Failed -> openHelp(
                currencyFrom.ticker,
                currencyTo.ticker
            )

            is Transaction.Float.Finished -> openHelp(
                currencyFrom.ticker,
                currencyTo.ticker
            )

            is Transaction.Float.Hold -> openHelp(
                currencyFrom.ticker,
                currencyTo.ticker
            )

            is Transaction.Float.Refunded -> openHelp(
                currencyFrom.ticker,
                currencyTo.ticker
            )

            is Transaction.Float.Sending -> openHelp(
                currencyFrom.ticker,
                currencyTo.ticker
            )

            is Transaction.Float.Waiting -> openHelp(currencyFrom.ticker, currencyTo.ticker)
        }
    }

    /**
     * Resolves the help fragment for the ticker pair and pushes it onto the top-level flow router,
     * so it opens above the current flow.
     */
    private fun openHelp(tickerFrom: String, tickerTo: String) {
        uiTopFlowFeature.getFlowRouter().navigateTo(
            uiIDontKnowWhatToDoFeature.getFragmentScreen(tickerFrom, tickerTo)
        )
    }

    /**
     * Reads the processing state at the moment of the copy, not the state the UI was built from.
     * When no transaction data is present, nothing is logged. The type string tags which element
     * was copied.
     */
    private fun logCopyEvent(type: String) {
        when (val state = processingFeature.state.value) {
            is ProcessingState.Data -> appEventsFeature.logEvent(
                AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(state.data.transaction, type)
            )

            is ProcessingState.DataAndRefreshing -> appEventsFeature.logEvent(
                AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(state.data.transaction, type)
            )

            is ProcessingState.DataAndRefreshError -> appEventsFeature.logEvent(
                AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy(state.data.transaction, type)
            )

            else -> {}
        }
    }

    /**
     * Builds the QR pager for a fixed-rate waiting transaction: one page for the payin address
     * and, when present, one for its extra id.
     */
    private fun buildFixedQrCodes(
        transaction: Transaction.Fixed.Waiting,
        screenWidthPx: Int,
    ): InstructionQrCodesViewState {
        // Caps the bitmap at the 224 dp maximum or the screen width, whichever is smaller. For
        // example, if 224 dp converts to 672 px, a 1080 px screen gives 672, while a 600 px screen
        // gives 600. Before any width is set, the size is 0.
        val qrCodeSizePx = min(maxQrCodeSizePx, screenWidthPx)

        // The bitmap may come back null, as the checks below allow. Both colors are read from
        // resources on every rebuild.
        val addressQrCode = createQrCodeBitmap(
            text = transaction.payinAddress.address,
            bgColor = resourceReader.getColor(R.color.background),
            fgColor = resourceReader.getColor(R.color.black_900),
            matrixSize = qrCodeSizePx
        )
        // Without an extra id on the payin address, no second bitmap is made and no second tab
        // appears.
        val extraIdQrCode = transaction.payinAddress.extraId?.let {
            createQrCodeBitmap(
                text = it,
                bgColor = resourceReader.getColor(R.color.background),
                fgColor = resourceReader.getColor(R.color.black_900),
                matrixSize = qrCodeSizePx
            )
        }

        // A title is added only for a bitmap that exists, so the titles line up with the pages.
        // With both bitmaps present the list is [address, extra id]; with the address bitmap
        // missing, the extra id title becomes the only entry.
        val pageTitles = mutableListOf<TextResource>()

        if (addressQrCode != null)
            pageTitles.add(R.string.Processing_Instruction_QrCodes_Tab_Address.toTextResource())
        if (extraIdQrCode != null)
            // Uses the address's own extra id name as literal text when it has one, otherwise the
            // generic ExtraId string resource.
            pageTitles.add(
                transaction.payinAddress.extraIdName?.toTextResource()
                    ?: R.string.ExtraId.toTextResource()
            )

        return InstructionQrCodesViewState.Data(
            pageTitles = pageTitles.toImmutableList(),
            addressQrCode = addressQrCode,
            extraIdQrCode = extraIdQrCode
        )
    }

    /**
     * Mirrors buildFixedQrCodes line for line for the Float waiting type, so a change to one has
     * to be copied into the other to keep the two pagers alike.
     */
    private fun buildFloatQrCodes(
        transaction: Transaction.Float.Waiting,
        screenWidthPx: Int,
    ): InstructionQrCodesViewState {
        val qrCodeSizePx = min(maxQrCodeSizePx, screenWidthPx)

        val addressQrCode = createQrCodeBitmap(
            text = transaction.payinAddress.address,
            bgColor = resourceReader.getColor(R.color.background),
            fgColor = resourceReader.getColor(R.color.black_900),
            matrixSize = qrCodeSizePx
        )
        val extraIdQrCode = transaction.payinAddress.extraId?.let {
            createQrCodeBitmap(
                text = it,
                bgColor = resourceReader.getColor(R.color.background),
                fgColor = resourceReader.getColor(R.color.black_900),
                matrixSize = qrCodeSizePx
            )
        }

        val pageTitles = mutableListOf<TextResource>()

        if (addressQrCode != null)
            pageTitles.add(R.string.Processing_Instruction_QrCodes_Tab_Address.toTextResource())
        if (extraIdQrCode != null)
            pageTitles.add(
                transaction.payinAddress.extraIdName?.toTextResource()
                    ?: R.string.ExtraId.toTextResource()
            )

        return InstructionQrCodesViewState.Data(
            pageTitles = pageTitles.toImmutableList(),
            addressQrCode = addressQrCode,
            extraIdQrCode = extraIdQrCode
        )
    }

    /**
     * Used only for the initialValue of qrCodesState. It runs on the constructing thread without
     * the dispatcher switch, and a null or non-data state gives NotSupported.
     */
    private fun buildQrCodesState(processingState: ProcessingState?, screenWidthPx: Int) =
        when (processingState) {
            is ProcessingState.Data -> processingState.data.transaction.toQrCodesViewState(
                screenWidthPx
            )

            is ProcessingState.DataAndRefreshing -> processingState.data.transaction.toQrCodesViewState(
                screenWidthPx
            )

            is ProcessingState.DataAndRefreshError -> processingState.data.transaction.toQrCodesViewState(
                screenWidthPx
            )

            else -> InstructionQrCodesViewState.NotSupported
        }

    /**
     * Used only for the initialValue of uiState. It matches the combine mapping, so the first
     * emitted value and the initial value agree for the same state.
     */
    private fun buildUiState(processingState: ProcessingState?) = when (processingState) {
        is ProcessingState.Data -> processingState.data.transaction.toViewState()
        is ProcessingState.DataAndRefreshing -> processingState.data.transaction.toViewState()
        is ProcessingState.DataAndRefreshError -> processingState.data.transaction.toViewState()
        else -> InstructionViewState.NotSupported
    }

    /**
     * Fixed-rate variant: amounts and rate are shown as the transaction's own strings with "=",
     * the timer text says 15 minutes, there are no fee rows, and a refund address is included.
     */
    private fun buildFixedViewState(transaction: Transaction.Fixed.Waiting): InstructionViewState {
        // Resolved to a plain string here, not a TextResource, because it is interpolated into
        // extraIdTitle and passed as a template argument below.
        val extraIdName = transaction.payinAddress.extraIdName
            ?: resourceReader.getString(R.string.ExtraId)

        // amountFrom is concatenated unformatted; for example, 0.5 with coin ETH gives "0.5 ETH".
        // onCopyAmount later strips everything from the first space on.
        val amountFromString = transaction.amountFrom + " " + transaction.currencyFrom.getUpperCaseCoin()

        // The template receives a fixed name literal and the uppercase source coin as its two
        // arguments.
        val addressTitle = TextResource.fromRes(
            R.string.Processing_Instruction_Label_AddressTemplate,
            "Swapora",
            transaction.currencyFrom.getUpperCaseCoin()
        )
        val address = transaction.payinAddress.address
        // Set only when the payin address has an extra id. For example, an extraIdName of Memo
        // with coin XLM gives "Memo (XLM)"; otherwise the title is null.
        val extraIdTitle = transaction.payinAddress.extraId?.let {
            "$extraIdName (${transaction.currencyFrom.getUpperCaseCoin()})"
        }
        val extraId = transaction.payinAddress.extraId
        // The warning exists under the same condition as extraIdTitle, so both are null or both
        // are set.
        val extraIdWarning = transaction.payinAddress.extraId?.let {
            TextResource.fromRes(
                R.string.Processing_Instruction_Warning_ExtraIdTemplate,
                extraIdName
            )
        }
        val network = transaction.currencyFrom.network
        // The colors depend on the dark-theme flag at build time; the theme flow in the uiState
        // combine is what refreshes them.
        val colorNetwork = transaction.currencyFrom.getNetworkColor(themesFeature.isDarkThemeEnabled())
        val invertedColorNetwork =
            transaction.currencyFrom.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled())

        val paymentAddressState = PaymentAddressState(
            addressTitle = addressTitle,
            address = address,
            extraIdTitle = extraIdTitle,
            extraId = extraId,
            extraIdWarning = extraIdWarning,
            network = network,
            primaryColorNetwork = colorNetwork,
            secondaryColorNetwork = invertedColorNetwork
        )

        // Converts epoch milliseconds to seconds by truncation, so 1_700_000_000_999 ms becomes
        // 1_700_000_000 s. The description always names 15 minutes, whatever the actual expiry.
        val timerState = InstructionTimerState(
            expiresAtSec = TimeUnit.MILLISECONDS.toSeconds(transaction.expiresAt.time),
            description = TextResource.fromRes(
                R.string.Processing_Instruction_DurationDescriptionTemplate,
                R.string.Processing_Instruction_Duration_15_Mins.toTextResource()
            )
        )

        val id = transaction.id
        // Same text as amountFromString, built separately for the details card.
        val from = transaction.amountFrom + " " + transaction.currencyFrom.getUpperCaseCoin()
        val to = transaction.amountTo + " " + transaction.currencyTo.getUpperCaseCoin()
        val networkFrom = transaction.currencyFrom.network
        val colorFromNetwork = transaction.currencyFrom.getNetworkColor(themesFeature.isDarkThemeEnabled())
        val invertedColorFromNetwork = transaction.currencyFrom.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled())
        val networkTo = transaction.currencyTo.network
        val colorToNetwork = transaction.currencyTo.getNetworkColor(themesFeature.isDarkThemeEnabled())
        val invertedColorToNetwork =
            transaction.currencyTo.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled())
        // Fixed rates are shown exactly, with "=" and the raw rate value; the float variant uses
        // "≈" and rounds down.
        val rate = "1 ${transaction.currencyFrom.getUpperCaseCoin()} = ${transaction.rate} ${transaction.currencyTo.getUpperCaseCoin()}"

        // Fixed transactions carry no exchange fee or network fee rows, so both are null.
        val detailsState = TransactionDetailsState(
            id = id,
            amountFromString = from,
            amountToString = to,
            amountToIconId = R.drawable.ic_receive_fixed,
            networkFrom = networkFrom,
            primaryColorNetworkFrom = colorFromNetwork,
            secondaryColorNetworkFrom = invertedColorFromNetwork,
            secondaryColorNetworkTo = invertedColorToNetwork,
            primaryColorNetworkTo = colorToNetwork,
            networkTo = networkTo,
            rateString = rate,
            exchangeFee = null,
            networkFeeString = null
        )

        // Each address falls back to the generic ExtraId string for its own extra id name,
        // independent of the payin address's name.
        val addressesState = TransactionAddressesState(
            destinationAddressState = TransactionAddressState(
                coin = transaction.currencyTo.getUpperCaseCoin(),
                address = transaction.destAddress.address,
                addressExtraId = transaction.destAddress.extraId,
                addressExtraIdName = transaction.destAddress.extraIdName
                    ?: resourceReader.getString(R.string.ExtraId),
                network = transaction.currencyTo.network,
                primaryColorNetwork = transaction.currencyTo.getNetworkColor(themesFeature.isDarkThemeEnabled()),
                secondaryColorNetwork = transaction.currencyTo.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled())
            ),
            refundAddressState = TransactionAddressState(
                coin = transaction.currencyFrom.getUpperCaseCoin(),
                address = transaction.refundAddress.address,
                addressExtraId = transaction.refundAddress.extraId,
                addressExtraIdName = transaction.refundAddress.extraIdName
                    ?: resourceReader.getString(R.string.ExtraId),
                network = transaction.currencyFrom.network,
                primaryColorNetwork = transaction.currencyFrom.getNetworkColor(themesFeature.isDarkThemeEnabled()),
                secondaryColorNetwork = transaction.currencyFrom.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled())
            )
        )

        // isIdkwtdVisible reads processingFeature.state.value again instead of using the state
        // passed into the builder. It is true only while that current value is one of the three
        // data states.
        return InstructionViewState.Data(
            amountFromString = amountFromString,
            paymentAddressState = paymentAddressState,
            timerState = timerState,
            detailsState = detailsState,
            addressesState = addressesState,
            isIdkwtdVisible = (processingFeature.state.value is ProcessingState.Data
                    || processingFeature.state.value is ProcessingState.DataAndRefreshing
                    || processingFeature.state.value is ProcessingState.DataAndRefreshError)
        )
    }

    /**
     * Float-rate variant: the receive amount and rate are rounded down, the fees are rounded up,
     * the timer text says 3 hours, fee rows are filled in, and there is no refund address.
     */
    private fun buildFloatViewState(transaction: Transaction.Float.Waiting): InstructionViewState {
        val extraIdName = transaction.payinAddress.extraIdName
            ?: resourceReader.getString(R.string.ExtraId)

        val amountFromString = transaction.amountFrom + " " + transaction.currencyFrom.getUpperCaseCoin()

        val addressTitle = TextResource.fromRes(
            R.string.Processing_Instruction_Label_AddressTemplate,
            "Swapora",
            transaction.currencyFrom.getUpperCaseCoin()
        )
        val address = transaction.payinAddress.address
        val extraIdTitle = transaction.payinAddress.extraId?.let {
            "$extraIdName (${transaction.currencyFrom.getUpperCaseCoin()})"
        }
        val extraId = transaction.payinAddress.extraId
        val extraIdWarning = transaction.payinAddress.extraId?.let {
            TextResource.fromRes(
                R.string.Processing_Instruction_Warning_ExtraIdTemplate,
                extraIdName
            )
        }
        val network = transaction.currencyFrom.network
        val colorNetwork = transaction.currencyFrom.getNetworkColor(themesFeature.isDarkThemeEnabled())
        val invertedColorNetwork =
            transaction.currencyFrom.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled())

        val paymentAddressState = PaymentAddressState(
            addressTitle = addressTitle,
            address = address,
            extraIdTitle = extraIdTitle,
            extraId = extraId,
            extraIdWarning = extraIdWarning,
            network = network,
            primaryColorNetwork = colorNetwork,
            secondaryColorNetwork = invertedColorNetwork
        )

        // Same truncation to seconds as the fixed variant; only the duration text differs.
        val timerState = InstructionTimerState(
            expiresAtSec = TimeUnit.MILLISECONDS.toSeconds(transaction.expiresAt.time),
            description = TextResource.fromRes(
                R.string.Processing_Instruction_DurationDescriptionTemplate,
                R.string.Processing_Instruction_Duration_3_Hours.toTextResource()
            )
        )

        val id = transaction.id
        val from = transaction.amountFrom + " " + transaction.currencyFrom.getUpperCaseCoin()
        // FLOOR at 8 places means a positive receive amount is never shown above its exact value,
        // for example 1.234567899 becomes 1.23456789.
        val to = transaction.amountTo.formatAmount(RoundingMode.FLOOR) + " " + transaction.currencyTo.getUpperCaseCoin()
        val networkFrom = transaction.currencyFrom.network
        val colorFromNetwork = transaction.currencyFrom.getNetworkColor(themesFeature.isDarkThemeEnabled())
        val invertedColorFromNetwork = transaction.currencyFrom.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled())
        val networkTo = transaction.currencyTo.network
        val colorToNetwork = transaction.currencyTo.getNetworkColor(themesFeature.isDarkThemeEnabled())
        val invertedColorToNetwork =
            transaction.currencyTo.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled())
        // The rate is floored the same way as the receive amount and joined with "≈", since a
        // floating rate is approximate.
        val rate = "1 ${transaction.currencyFrom.getUpperCaseCoin()} ≈ ${transaction.rate.formatAmount(RoundingMode.FLOOR)} ${transaction.currencyTo.getUpperCaseCoin()}"
        // CEILING means a positive fee is never shown below its exact value; the fee is stated in
        // the destination currency.
        val exchangeFee = ExchangeFee(
            feeString = transaction.fee.formatAmount(RoundingMode.CEILING) + " " + transaction.currencyTo.getUpperCaseCoin(),
            feeSubtitleId = when (transaction.fee.signum()) {
                // signum ignores scale, so a fee of 0.00 also counts as zero and takes this
                // branch.
                0 -> R.string.TransactionDetails_ServiceFee_Subtitle
                else -> R.string.TransactionDetails_ExchangeFee_Subtitle
            }
        )
        // The network fee is also rounded up to 8 places and labelled with the destination coin.
        val networkFee = transaction.networkFee.formatAmount(RoundingMode.CEILING) + " " + transaction.currencyTo.getUpperCaseCoin()

        val detailsState = TransactionDetailsState(
            id = id,
            amountFromString = from,
            amountToString = to,
            amountToIconId = R.drawable.ic_receive_float,
            networkFrom = networkFrom,
            primaryColorNetworkFrom = colorFromNetwork,
            secondaryColorNetworkFrom = invertedColorFromNetwork,
            secondaryColorNetworkTo = invertedColorToNetwork,
            primaryColorNetworkTo = colorToNetwork,
            networkTo = networkTo,
            rateString = rate,
            exchangeFee = exchangeFee,
            networkFeeString = networkFee
        )

        // Float transactions have no refund address section, so refundAddressState is null.
        val addressesState = TransactionAddressesState(
            destinationAddressState = TransactionAddressState(
                coin = transaction.currencyTo.getUpperCaseCoin(),
                address = transaction.destAddress.address,
                addressExtraId = transaction.destAddress.extraId,
                addressExtraIdName = transaction.destAddress.extraIdName
                    ?: resourceReader.getString(R.string.ExtraId),
                network = transaction.currencyTo.network,
                primaryColorNetwork = transaction.currencyTo.getNetworkColor(themesFeature.isDarkThemeEnabled()),
                secondaryColorNetwork = transaction.currencyTo.getInvertedNetworkColor(themesFeature.isDarkThemeEnabled())
            ),
            refundAddressState = null
        )

        return InstructionViewState.Data(
            amountFromString = amountFromString,
            paymentAddressState = paymentAddressState,
            timerState = timerState,
            detailsState = detailsState,
            addressesState = addressesState,
            isIdkwtdVisible = (processingFeature.state.value is ProcessingState.Data
            || processingFeature.state.value is ProcessingState.DataAndRefreshing
            || processingFeature.state.value is ProcessingState.DataAndRefreshError)
        )
    }

    /**
     * The clipboard write and the log happen synchronously. The message is sent from a coroutine
     * because send is a suspending call, even though the conflated channel never actually waits.
     */
    fun onCopyAddress(address: String) {
        clipboardFeature.copyText(address)
        logCopyEvent("address")

        viewModelScope.launch {
            eventChannel.send(
                InstructionViewEvent.ShowSuccessMessage(R.string.Addresses_Message_AddressCopied.toTextResource())
            )
        }
    }

    fun onCopyAmount(amountString: String) {
        // Keeps only the text before the first space, so "0.5 ETH" copies "0.5". A string without
        // a space is copied whole.
        val amount = amountString.substringBefore(" ")

        clipboardFeature.copyText(amount)
        logCopyEvent("amount")

        viewModelScope.launch {
            eventChannel.send(
                InstructionViewEvent.ShowSuccessMessage(R.string.Message_AmountCopied.toTextResource())
            )
        }
    }

    fun onCopyExtraId(extraId: String) {
        clipboardFeature.copyText(extraId)

        // The transaction may be null here; the name then falls back to the generic ExtraId
        // string, but the copy itself still happens.
        val transaction = processingFeature.state.value.getTransaction()
        val extraIdName = transaction?.payinAddress?.extraIdName
            ?: resourceReader.getString(R.string.ExtraId)

        // Joins the name and the Copied resource with one space; for example, Memo and Copied give
        // "Memo Copied".
        val message = extraIdName + " " + resourceReader.getString(R.string.Copied)
        logCopyEvent("extra_id")

        viewModelScope.launch {
            eventChannel.send(InstructionViewEvent.ShowSuccessMessage(message.toTextResource()))
        }
    }

    /**
     * Returns silently when there is no transaction or its id is null: nothing is copied, logged
     * or announced.
     */
    fun onCopyTransactionId() {
        val transaction = processingFeature.state.value.getTransaction()
        transaction ?: return
        val id = transaction.id ?: return

        clipboardFeature.copyText(id)

        val message = resourceReader.getString(R.string.Processing_TransactionId) +
                " " + resourceReader.getString(R.string.Copied)
        logCopyEvent("transaction id")

        viewModelScope.launch {
            eventChannel.send(InstructionViewEvent.ShowSuccessMessage(message.toTextResource()))
        }
    }

    /**
     * With transaction data present, logs the learn-more event and opens help for that
     * transaction's tickers. Otherwise it logs nothing and opens help with two empty tickers.
     */
    fun onLearnMoreClick() {
        val state = processingFeature.state.value
        when (state) {
            is ProcessingState.Data -> {
                appEventsFeature.logEvent(AppEvent.OnIDKWTD.OnLearnMoreClick(state.data.transaction))
                state.data.transaction.openHelpForTransaction()
            }

            is ProcessingState.DataAndRefreshing -> {
                appEventsFeature.logEvent(AppEvent.OnIDKWTD.OnLearnMoreClick(state.data.transaction))
                state.data.transaction.openHelpForTransaction()
            }

            is ProcessingState.DataAndRefreshError -> {
                appEventsFeature.logEvent(AppEvent.OnIDKWTD.OnLearnMoreClick(state.data.transaction))
                state.data.transaction.openHelpForTransaction()
            }

            else -> openHelp("", "")
        }
    }

    /**
     * Only asks processingFeature to refresh; the new state reaches this screen through the
     * combined flows above.
     */
    fun onRefresh() {
        processingFeature.forceRefresh()
    }

    fun onScreenShow() {
        appEventsFeature.logEvent(
            AppEvent.OnScreenShow(AppEventScreen.PROCESSING_INSTRUCTION)
        )
    }

    /**
     * A new width rebuilds the QR bitmaps through qrCodesState. MutableStateFlow ignores a value
     * equal to the current one, so repeating the same width triggers no rebuild.
     */
    fun setScreenWidth(width: Int) {
        screenWidthPx.value = width
    }

    /**
     * Only logs the click with the current transaction; it does nothing when no data is present.
     */
    fun onQrCodeClick() {
        when (val state = processingFeature.state.value) {
            is ProcessingState.Data -> {
                appEventsFeature.logEvent(
                    AppEvent.OnBaseCreatedTransactionEvent.OnQrCodeClick(
                        transaction = state.data.transaction
                    )
                )
            }

            is ProcessingState.DataAndRefreshing -> {
                appEventsFeature.logEvent(
                    AppEvent.OnBaseCreatedTransactionEvent.OnQrCodeClick(
                        transaction = state.data.transaction
                    )
                )
            }

            is ProcessingState.DataAndRefreshError -> {
                appEventsFeature.logEvent(
                    AppEvent.OnBaseCreatedTransactionEvent.OnQrCodeClick(
                        transaction = state.data.transaction
                    )
                )
            }

            else -> {}
        }
    }

    companion object {
        /**
         * The scale shared by every formatAmount call: receive amount, rate, exchange fee and
         * network fee.
         */
        private const val CRYPTO_DECIMALS = 8
    }
}
