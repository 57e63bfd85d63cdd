/*
 * Shows the exchange confirmation screen, where the user reviews the rate, fees and arrival time,
 * fills in destination and refund details, and confirms the exchange. The fragment gets its view
 * model from a Toothpick scope in onCreate. Once the view exists it collects the view model's
 * state flow into renderState and its event flow into handleViewEvent. Two Compose hosts collect
 * the same state on their own to draw the limit dialogs and the short progress widget. User input
 * goes the other way: QR scans, edits to the extra-id fields, clicks and pull-to-refresh are each
 * passed to one view model callback.
 */
package com.jalveno.app.features.exchange.ui.confirm

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.base.presentation.compose.setComposeContent
import com.jalveno.app.base.presentation.fragment.snackbars.hideMessage
import com.jalveno.app.base.presentation.fragment.snackbars.showRecoverableErrorMessage
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorMessage
import com.jalveno.app.base.presentation.view.TextWatcherAdapter
import com.jalveno.app.compose.common.bottomsheet.showBottomSheet
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.dialogs.AlertDialog
import com.jalveno.app.databinding.FragmentConfirmTransactionBinding
import com.jalveno.app.features.exchange.domain.entity.CalculateError
import com.jalveno.app.widget.exchange.progressinfo.ExchangeProgressInfoWidget
import com.jalveno.app.widget.exchange.progressinfo.ExchangeProgressInfoWidgetParams
import com.jalveno.app.widget.exchange.progressinfo.ExchangeProgressStep
import com.jalveno.app.widget.exchange.progressinfo.ExchangeRateMode
import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeShortProgressInfoWidget
import com.jalveno.app.widget.view.addressinputfield.domain.entity.AddressInputFieldState
import com.jalveno.app.widget.view.addressinputfield.domain.entity.Mode
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.BackButtonListener
import com.valsarex.system.toothpick.getScopeName
import com.valsarex.system.utils.hideKeyboard
import com.valsarex.system.utils.visible
import insets.applyInsets
import kotlinx.coroutines.launch
import theme.AppTheme
import toothpick.Toothpick

class ConfirmTransactionFragment :
    RealDestroyFragment(R.layout.fragment_confirm_transaction),
    BackButtonListener {

    /**
     * Assigned in onCreate, so it is ready before any view callback or listener runs; reading it
     * earlier throws because it is lateinit.
     */
    lateinit var viewModel: ConfirmTransactionViewModel

    private val binding by viewBinding(FragmentConfirmTransactionBinding::bind)
    /**
     * Built in onCreate and shared by all four scanner launchers, so a scan can only start after
     * onCreate has run.
     */
    private lateinit var scanOptions: ScanOptions

    /**
     * A scanned destination address goes straight to the view model, because that field is shown
     * disabled and has no text watcher.
     */
    private val destinationAddressScanner =
        launchBarCodeScanner { qr -> viewModel.onDestinationAddressChanged(qr) }

    /**
     * A scanned extra id is written into the input field and not sent to the view model directly;
     * the attached text watcher then passes the new text on.
     */
    private val destinationExtraIdScanner =
        launchBarCodeScanner { qr -> binding.destExtraIdContainer.inputField.setText(qr) }

    private val refundAddressScanner =
        launchBarCodeScanner { qr -> viewModel.onRefundAddressChanged(qr) }

    private val refundExtraIdScanner =
        launchBarCodeScanner { qr -> binding.refundExtraIdContainer.inputField.setText(qr) }

    /**
     * Sends every keystroke in the destination extra-id field to the view model; renderState
     * detaches it while the field is refilled.
     */
    private val destExtraIdTextListener =
        object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onDestinationExtraIdChanged(s.toString())
            }
        }

    private val refundExtraIdTextListener =
        object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onRefundExtraIdChanged(s.toString())
            }
        }

    /**
     * Registers an activity-result launcher for the QR scan contract. It is called from field
     * initializers, so registration happens while the fragment is being constructed, before it is
     * created, as AndroidX requires. A null scan result skips the callback.
     */
    private fun launchBarCodeScanner(onSuccess: (String) -> Unit) = registerForActivityResult(
        ScanContract()
    ) { result -> result.contents?.apply(onSuccess) }

    /**
     * Must be paired with unbindTextWatchers; adding a watcher without removing it first would
     * register it twice, and each edit would reach the view model twice.
     */
    private fun bindTextWatchers() {
        binding.destExtraIdContainer.inputField.addTextChangedListener(destExtraIdTextListener)
        binding.refundExtraIdContainer.inputField.addTextChangedListener(refundExtraIdTextListener)
    }

    private fun unbindTextWatchers() {
        binding.destExtraIdContainer.inputField.removeTextChangedListener(destExtraIdTextListener)
        binding.refundExtraIdContainer.inputField.removeTextChangedListener(refundExtraIdTextListener)
    }

    /**
     * A tag's class simple name is the message key, so HideError removes whatever message was
     * shown with a tag of the same class.
     */
    private fun handleViewEvent(event: ConfirmTransactionViewEvent) {
        when (event) {
            is ConfirmTransactionViewEvent.HideError -> {
                hideMessage(event.tag.javaClass.simpleName)
            }

            is ConfirmTransactionViewEvent.ShowRecoverableError -> {
                showRecoverableErrorMessage(
                    binding.root,
                    event.message.asString(requireContext()),
                    event.onRetry,
                    tag = event.tag.javaClass.simpleName
                )
            }

            is ConfirmTransactionViewEvent.ShowUnrecoverableError -> {
                showUnrecoverableErrorMessage(
                    binding.root,
                    event.message.asString(requireContext()),
                    tag = event.tag.javaClass.simpleName
                )
            }
        }
    }

    /**
     * Applies one full view state to the classic views on every emission. Each nullable field
     * decides whether its container is visible, and the extra-id fields are refilled with their
     * watchers detached.
     */
    private fun renderState(viewState: ConfirmTransactionViewState) {

        binding.swipeToRefresh.isRefreshing = viewState.isCalculationLoading

        // The address fields are set before the watchers are detached because no watcher is
        // attached to them.
        if (viewState.destAddress != null) {
            binding.destAddressContainer.visible(true)
            binding.destAddressContainer.setState(
                viewState.destAddress.toAddressInputState(requireContext(), false)
            )
        } else {
            binding.destAddressContainer.visible(false)
        }

        if (viewState.refundAddress != null) {
            binding.refundAddressContainer.visible(true)
            binding.refundAddressContainer.setState(
                viewState.refundAddress.toAddressInputState(requireContext(), false)
            )
        } else {
            binding.refundAddressContainer.visible(false)
        }

        // Watchers are detached so that setting the state does not echo back into the view model
        unbindTextWatchers()

        // An extra-id container and its description are shown or hidden together.
        if (viewState.destExtraId != null) {
            binding.destExtraIdContainer.visible(true)
            binding.destExtraIdDescription.visible(true)
            binding.destExtraIdContainer.setState(
                viewState.destExtraId.toAddressInputState(requireContext(), true)
            )
        } else {
            binding.destExtraIdContainer.visible(false)
            binding.destExtraIdDescription.visible(false)
        }

        if (viewState.refundExtraId != null) {
            binding.refundExtraIdContainer.visible(true)
            binding.refundExtraIdDescription.visible(true)
            binding.refundExtraIdContainer.setState(
                viewState.refundExtraId.toAddressInputState(requireContext(), true)
            )
        } else {
            binding.refundExtraIdContainer.visible(false)
            binding.refundExtraIdDescription.visible(false)
        }

        bindTextWatchers()

        // Float rate shows the network and exchange fee groups and hides the timer. Fixed rate
        // hides both fee groups and shows the timer only when a refresh timer is present. The else
        // branch leaves these views as they were for any other variant.
        when (val transactionDetails = viewState.transactionDetails) {
            is TransactionDetailsViewState.FloatRate -> {
                binding.tvYouSend.text = transactionDetails.youSend
                binding.tvYouSendNetworkType.text = transactionDetails.youSendNetworkType
                binding.tvYouSendNetworkType.visible(
                    transactionDetails.youSendNetworkType != null
                )
                binding.tvExchangeRate.text = transactionDetails.exchangeRate
                binding.tvNetworkFee.text = transactionDetails.networkFee
                binding.groupNetworkFee.visible(true)
                binding.tvExchangeFeeTitle.text = getString(transactionDetails.feeSubtitleId)
                binding.tvExchangeFee.text = transactionDetails.fee
                binding.groupExchangeFee.visible(true)
                binding.tvYouGet.text = transactionDetails.youGet
                binding.tvYouGetNetworkType.text = transactionDetails.youGetNetworkType
                binding.tvYouGetNetworkType.visible(
                    transactionDetails.youGetNetworkType != null
                )
                binding.timerView.visible(false)
                binding.ivYouGetIcon.setImageResource(R.drawable.ic_receive_float)
            }

            is TransactionDetailsViewState.FixedRate -> {
                binding.tvYouSend.text = transactionDetails.youSend
                binding.tvYouSendNetworkType.text = transactionDetails.youSendNetworkType
                binding.tvYouSendNetworkType.visible(
                    transactionDetails.youSendNetworkType != null
                )
                binding.tvExchangeRate.text = transactionDetails.exchangeRate
                binding.groupNetworkFee.visible(false)
                binding.groupExchangeFee.visible(false)
                binding.tvYouGet.text = transactionDetails.youGet
                binding.tvYouGetNetworkType.text = transactionDetails.youGetNetworkType
                binding.tvYouGetNetworkType.visible(
                    transactionDetails.youGetNetworkType != null
                )
                binding.ivYouGetIcon.setImageResource(R.drawable.ic_receive_fixed)
                val refreshTimer = transactionDetails.refreshTimer
                if (refreshTimer != null) {
                    binding.timerView.visible(true)
                    // Starts the timer with the total and remaining values, so each render with a
                    // refresh timer calls startTimer again with the current remaining time.
                    binding.timerView.startTimer(
                        refreshTimer.total, refreshTimer.remaining
                    )
                } else {
                    binding.timerView.visible(false)
                }
            }

            else -> {}
        }

        // The arrival window is formatted from its min and max values in the Exchange_Arrival_Time
        // string.
        if (viewState.arrivalTime != null) {
            binding.arrivalTimeHeader.visible(true)
            binding.arrivalTimeValue.visible(true)
            binding.arrivalTimeValue.text = resources.getString(
                R.string.Exchange_Arrival_Time, viewState.arrivalTime.min, viewState.arrivalTime.max
            )
        } else {
            binding.arrivalTimeHeader.visible(false)
            binding.arrivalTimeValue.visible(false)
        }

        // The checks run in order, so a disabled state wins over loading. For example, if
        // canCreateTransaction is false and a confirmation is in progress, the button is DISABLED,
        // not LOADING.
        binding.buttonConfirm.setState(
            when {
                viewState.canCreateTransaction.not() -> ButtonState.DISABLED
                viewState.isConfirmationInProgress -> ButtonState.LOADING
                else -> ButtonState.IDLE
            }
        )


        // Only CalculateError.Other appears as a snackbar. A recoverable error offers onRefresh as
        // its retry, and an unrecoverable one reports its dismissal to the view model. Max, Min
        // and null remove any calculation snackbar, because limit errors appear as Compose dialogs
        // instead. Show and hide use the same tag, so the hide finds the earlier message.
        when (val error = viewState.calculationError) {
            is CalculateError.Other -> {
                if (error.isRecoverable) {
                    showRecoverableErrorMessage(
                        binding.root,
                        error.message.asString(requireContext()),
                        viewModel::onRefresh,
                        tag = ErrorTag.Calculation.javaClass.simpleName
                    )
                } else {
                    showUnrecoverableErrorMessage(
                        binding.root,
                        error.message.asString(requireContext()),
                        onDismiss = { viewModel.onCalculationErrorDismissed() },
                        tag = ErrorTag.Calculation.javaClass.simpleName
                    )
                }
            }

            is CalculateError.Max,
            is CalculateError.Min,
            null -> {
                hideMessage(ErrorTag.Calculation.javaClass.simpleName)
            }

            else -> {}
        }
    }

    /**
     * Each Compose host collects viewState on its own through collectAsState, so it recomposes
     * apart from renderState.
     */
    private fun setupComposeUi() {
        binding.cvAlertDialog.setComposeContent {
            val viewState by viewModel.viewState.collectAsState()
            AppTheme {
                // The dialog has cancelable set to false, so the user must choose confirm or edit
                // to leave it. Both buttons are reported to the view model, which is expected to
                // clear calculationError and so remove the dialog.
                when (val error = viewState.calculationError) {
                    is CalculateError.Max -> {
                        AlertDialog(
                            title = stringResource(R.string.Exchange_Confirm_Dialog_Error_Limit_Title),
                            text = stringResource(
                                R.string.Exchange_Confirm_Dialog_Error_Max_BodyTemplate,
                                "${error.limit} ${viewState.transactionDetails.currency.ticker
                                    .uppercase()}"
                            ),
                            confirmText = stringResource(R.string.Exchange_Confirm_Dialog_Error_Limit_Action_Confirm),
                            cancelText = stringResource(R.string.Exchange_Confirm_Dialog_Error_Limit_Action_Edit),
                            cancelable = false,
                            onConfirmClick = viewModel::onFixLimitsError,
                            onCancelClick = viewModel::onFixLimitsErrorAndEditAmount,
                        )
                    }

                    is CalculateError.Min -> {
                        AlertDialog(
                            title = stringResource(R.string.Exchange_Confirm_Dialog_Error_Limit_Title),
                            text = stringResource(
                                R.string.Exchange_Confirm_Dialog_Error_Min_BodyTemplate,
                                "${error.limit} ${viewState.transactionDetails.currency.ticker
                                    .uppercase()}"
                            ),
                            confirmText = stringResource(R.string.Exchange_Confirm_Dialog_Error_Limit_Action_Confirm),
                            cancelText = stringResource(R.string.Exchange_Confirm_Dialog_Error_Limit_Action_Edit),
                            cancelable = false,
                            onConfirmClick = viewModel::onFixLimitsError,
                            onCancelClick = viewModel::onFixLimitsErrorAndEditAmount,
                        )
                    }

                    else -> {}
                }
            }

        }

        // Tapping the short progress widget opens the detailed progress bottom sheet.
        binding.cvShortProgressInfo.setComposeContent {
            val viewState by viewModel.viewState.collectAsState()

            AppTheme {
                ExchangeShortProgressInfoWidget(
                    params = viewState.shortProgressInfoParams,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = ::onShowProgressInfo
                )
            }

        }
    }

    /**
     * Wires views to view model callbacks and must run after onCreate, since it reads viewModel
     * and scanOptions.
     */
    private fun setupControls() {
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        binding.swipeToRefresh.setColorSchemeResources(R.color.green_900)
        binding.swipeToRefresh.setOnRefreshListener(::onRefreshRequested)

        // The end icon of each field starts its own scanner launcher, so each result returns to
        // the matching field's callback.
        binding.destAddressContainer.setEndIconClickListener {
            destinationAddressScanner.launch(
                scanOptions
            )
        }
        binding.destAddressContainer.setAddressClickListener(viewModel::onDestAddressClicked)

        binding.destExtraIdContainer.setEndIconClickListener {
            destinationExtraIdScanner.launch(
                scanOptions
            )
        }
        // Pressing Done in an extra-id field hides the keyboard and clears its focus; the value
        // itself already reached the view model through the text watcher.
        binding.destExtraIdContainer.setActionDoneListener {
            hideKeyboard()
            binding.destExtraIdContainer.inputField.clearFocus()
        }

        binding.refundAddressContainer.setEndIconClickListener {
            refundAddressScanner.launch(
                scanOptions
            )
        }
        binding.refundAddressContainer.setAddressClickListener(viewModel::onRefundAddressClicked)

        binding.refundExtraIdContainer.setEndIconClickListener {
            refundExtraIdScanner.launch(
                scanOptions
            )
        }
        binding.refundExtraIdContainer.setActionDoneListener {
            hideKeyboard()
            binding.refundExtraIdContainer.inputField.clearFocus()

        }

        binding.buttonConfirm.setOnClick(viewModel::onConfirmClicked)
    }

    /**
     * The toolbar surface is padded at the top by status-bar and display-cutout insets. The
     * confirm button gets margins from the IME insets, so the keyboard moves it instead of
     * covering it.
     */
    private fun setupInsets() {
        binding.toolbarSurface.applyInsets {
            type(
                statusBars = true,
                displayCutout = true,
            ) {
                padding(
                    top = true,
                )
            }
        }
        binding.buttonConfirm.applyInsets {
            type(
                ime = true,
            ) {
                margin()
            }
        }
    }

    /**
     * Address fields get isEnabled false and extra-id fields get true. Only extra ids can be typed
     * in; addresses change through a scan or the address click listener.
     */
    private fun AddressFieldViewState.toAddressInputState(
        context: Context,
        isExtraId: Boolean
    ) = AddressInputFieldState(
        isEnabled = isExtraId,
        mode = Mode.ReadyToScan,
        title = title,
        address = value,
        networkTag = networkType,
        errorMessage = error,
    )

    /**
     * Injection opens the scope from getScopeName before super.onCreate. The same scope name then
     * builds the view model factory, so both use one scope.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = getScopeName()
        Toothpick.inject(this, Toothpick.openScope(scopeName))

        super.onCreate(savedInstanceState)

        val factory = createViewModelFactory(scopeName, ConfirmTransactionViewModel::class.java)
        viewModel = ViewModelProvider(this, factory).get(ConfirmTransactionViewModel::class.java)
        // The scanner prompt comes from resources and the beep is turned off.
        scanOptions = ScanOptions().setPrompt(resources.getString(R.string.QRScanner_Prompt))
            .setBeepEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the scanner activity, so the view
        // model hears about each time the screen reappears.
        viewModel.onScreenShown()
    }

    /**
     * Compose content and the state collector are set up before the controls, and everything runs
     * after viewModel was assigned in onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupComposeUi()
        observeUiState()
        setupInsets()
        setupControls()
        observeUiEvents()
    }

    /**
     * The coroutine runs in the fragment's lifecycleScope but repeats on the view lifecycle.
     * Events are handled only while the view is at least STARTED, and collection restarts each
     * time it is started again. If the view is null, nothing is collected.
     */
    private fun observeUiEvents() {
        lifecycleScope.launch {
            getView()?.let {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collect { ev ->
                        handleViewEvent(ev)
                    }
                }
            }
        }
    }

    /**
     * Same pattern as observeUiEvents. Each restart collects the state flow again, so renderState
     * receives whatever state the flow emits at that point.
     */
    private fun observeUiState() {
        lifecycleScope.launch {
            getView()?.let {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.viewState.collect { viewState ->
                        renderState(viewState)
                    }
                }
            }
        }
    }

    /**
     * The sheet always shows the WalletAddress step. Its rate mode follows isFloatRateMode live:
     * true shows Float, false shows Fixed.
     */
    private fun onShowProgressInfo() {
        showBottomSheet { _ ->
            val isFloatRate by viewModel.isFloatRateMode().collectAsState()
            AppTheme {
                ExchangeProgressInfoWidget(
                    params = ExchangeProgressInfoWidgetParams(
                        step = ExchangeProgressStep.WalletAddress,
                        rateMode = if (isFloatRate) ExchangeRateMode.Float else ExchangeRateMode.Fixed,
                    ),
                    modifier = Modifier
                        .optionalPadding(top = 18.dp, bottom = 4.dp, horizontal = 16.dp)
                        .fillMaxWidth(),
                )
            }
        }
    }

    /**
     * Toolbar navigation goes through the same path as the system back button, so both reach
     * onBackClicked.
     */
    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    private fun onRefreshRequested() {
        viewModel.onRefresh()
    }

    /**
     * Back handling is left entirely to the view model; the fragment does not pop itself.
     */
    override fun onBackPressed() {
        viewModel.onBackClicked()
    }
}
