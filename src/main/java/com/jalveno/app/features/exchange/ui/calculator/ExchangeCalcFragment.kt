/*
 * Runs a currency exchange calculator screen that mixes view-binding fields with embedded Compose
 * views. onCreate builds the view model through a Toothpick-scoped factory that receives the
 * parcelable params from the arguments, and onViewCreated then wires the UI to it. Typing, focus
 * changes and clicks go to the view model through text watchers and listeners. Each calcState
 * emission goes through renderState, which redraws the currency labels, amounts, warning box, rate
 * line, timer and exchange button. exchangeEvents carry snackbar events, and the Compose views
 * collect topNavState, viewState and calcState themselves.
 */
package com.jalveno.app.features.exchange.ui.calculator

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.base.presentation.compose.setComposeContent
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.presentation.fragment.snackbars.hideAllSnackbars
import com.jalveno.app.base.presentation.fragment.snackbars.hideSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showErrorSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showSuccessSnackbar
import com.jalveno.app.base.presentation.withArgs
import com.jalveno.app.compose.common.bottomsheet.showBottomSheet
import com.jalveno.app.compose.common.text.spannableStringOf
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.topnav.BackIconButton
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.databinding.FragmentCalcExchangeBinding
import com.jalveno.app.features.exchange.domain.entity.CalcState
import com.jalveno.app.features.exchange.domain.entity.CalculateError
import com.jalveno.app.features.exchange.domain.entity.RateMode
import com.jalveno.app.features.exchange.domain.entity.canEditToAmount
import com.jalveno.app.features.exchange.domain.entity.canExchange
import com.jalveno.app.features.exchange.domain.entity.canSwap
import com.jalveno.app.features.exchange.ui.calculator.compose.Calculator
import com.jalveno.app.features.exchange.ui.calculator.compose.HowToExchange
import com.jalveno.app.utils.updateText
import com.jalveno.app.widget.exchange.progressinfo.ExchangeProgressInfoWidget
import com.jalveno.app.widget.exchange.progressinfo.ExchangeProgressInfoWidgetParams
import com.jalveno.app.widget.exchange.progressinfo.ExchangeProgressStep
import com.jalveno.app.widget.exchange.progressinfo.ExchangeRateMode
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.viewModelFactory
import com.valsarex.system.navigation.BackButtonListener
import com.valsarex.system.toothpick.scopeName
import com.valsarex.system.utils.hideKeyboard
import com.valsarex.system.utils.show
import insets.applyInsets
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch
import theme.AppTheme
import toothpick.Toothpick

class ExchangeCalcFragment :
    RealDestroyFragment(R.layout.fragment_calc_exchange),
    BackButtonListener {

    companion object {

        private const val ARG_PARAMS = "ARG_PARAMS"

        fun newInstance(params: ExchangeCalculatorScreenParams) = ExchangeCalcFragment().withArgs(
            ARG_PARAMS to params
        )
    }

    /**
     * Resolved from the fragment's view, so it is only valid between onViewCreated and the view's
     * destruction.
     */
    private val binding: FragmentCalcExchangeBinding by viewBinding(FragmentCalcExchangeBinding::bind)

    /**
     * Read once from the arguments written by newInstance; a fragment created without them fails
     * with "params needed" on first access.
     */
    private val params: ExchangeCalculatorScreenParams by lazy {
        requireArguments().getParcelable(
            ARG_PARAMS
        ) ?: error("params needed")
    }

    /**
     * Assigned in onCreate; the watchers, listeners and collectors below all call it, so none of
     * them may run before onCreate.
     */
    lateinit var viewModel: ExchangeCalculatorViewModel

    /**
     * Kept as a field so the same instance can be removed in detachTextWatchers; it forwards every
     * edit of the send field, whether typed or set in code, as a string.
     */
    private val listenerSendValue = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            viewModel.onFromAmountChanged(s.toString())
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    /**
     * Same pattern for the receive field; any setText on youGetValue while this is attached
     * reaches onToAmountChanged.
     */
    private val listenerGetValue = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            viewModel.onToAmountChanged(s.toString())
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    private fun attachTextWatchers() {
        binding.youSendValue.addTextChangedListener(listenerSendValue)
        binding.youGetValue.addTextChangedListener(listenerGetValue)
    }

    private fun detachTextWatchers() {
        binding.youSendValue.removeTextChangedListener(listenerSendValue)
        binding.youGetValue.removeTextChangedListener(listenerGetValue)
    }

    /**
     * Called from renderState on every emission, so the warning box and snackbars follow whatever
     * error the current state holds.
     */
    private fun renderError(calcState: CalcState?) {
        calcState ?: return
        when (val error = calcState.error) {
            is CalculateError.Max -> {
                binding.warningBox.show(true)
                binding.warningBox.text =
                    resources.getString(R.string.exchange_maximum_amount_header) +
                            " ${error.amount} ${calcState.from.ticker.uppercase()}"
            }
            is CalculateError.Min -> {
                binding.warningBox.show(true)
                binding.warningBox.text =
                    resources.getString(R.string.exchange_minimum_amount_header) +
                            " ${error.amount} ${calcState.from.ticker.uppercase()}"
            }
            is CalculateError.Other -> {
                binding.warningBox.show(false)
                // Recoverable errors offer a retry that calls refresh; the others offer an action
                // that clears the error in the view model.
                if (error.isRecoverable) {
                    showRetrySnackbar(
                        container = binding.root,
                        message = error.message.resolve(requireContext()),
                        action = viewModel::refresh
                    )
                } else {
                    showErrorSnackbar(
                        container = binding.root,
                        message = error.message.resolve(requireContext()),
                        action = {
                            viewModel.clearError()
                        }
                    )
                }
            }
            else -> {
                binding.warningBox.show(false)
                hideAllSnackbars()
            }
        }
    }

    /**
     * Handles one-shot events, unlike renderError, which follows state.
     */
    private fun handleViewEvent(event: ExchangeCalculatorViewEvent) {
        when (event) {
            is ExchangeCalculatorViewEvent.ShowSuccessMessage -> {
                showSuccessSnackbar(binding.root, event.message.resolve(requireContext()))
            }
            is ExchangeCalculatorViewEvent.HideError -> {
                // The tag is the error's class simple name, the same tag the two error branches
                // below pass, so this targets a snackbar shown for an error of the same class.
                hideSnackbar(event.error.javaClass.simpleName)
            }
            is ExchangeCalculatorViewEvent.ShowRecoverableError -> {
                showRetrySnackbar(
                    container = binding.root,
                    message = event.message.resolve(requireContext()),
                    action = event.action,
                    tag = event.error.javaClass.simpleName
                )
            }
            is ExchangeCalculatorViewEvent.ShowUnrecoverableError -> {
                showErrorSnackbar(
                    container = binding.root,
                    message = event.message.resolve(requireContext()),
                    tag = event.error.javaClass.simpleName
                )
            }
        }
    }

    private fun renderState(calcState: CalcState) {
        binding.run {

            youSendCurrencyName.text = calcState.from.name
            youSendCurrency.text = calcState.from.ticker.uppercase()
            youGetCurrencyName.text = calcState.to.name
            youGetCurrency.text = calcState.to.ticker.uppercase()

            // Network labels are hidden when the currency has no network, and their text is
            // cleared so an old value does not linger.
            youSendNetworkType.show(calcState.from.network != null)
            youSendNetworkType.text = calcState.from.network ?: ""
            youGetNetworkType.show(calcState.to.network != null)
            youGetNetworkType.text = calcState.to.network ?: ""

            // The receive field is only editable when canEditToAmount allows it; swapping is gated
            // the same way.
            youGetValue.isEnabled = calcState.canEditToAmount()
            buttonSwap.isEnabled = calcState.canSwap()

            // watchers are detached so that programmatic text updates are not sent back to the view model
            detachTextWatchers()
            renderAmounts(calcState)
            attachTextWatchers()

            // Runs after the watchers are attached again, and it never changes the amount fields.
            renderError(calcState)

            renderRate(calcState)
            renderAutoRefresh(calcState)
            // The exchange button is idle only when canExchange holds for this state; in every
            // other case it is disabled.
            buttonExchange.state = if (calcState.canExchange()) {
                ButtonState.IDLE
            } else {
                ButtonState.DISABLED
            }
        }
    }

    private fun setupComposeUi() {

        // The back icon is added only while topNavState reports it as visible, and it calls
        // onExit, the same path as the system back button.
        binding.cvTopNav.setComposeContent {
            val topNavState by viewModel.topNavState.collectAsState()
            AppTheme {
                TopNav(
                    title = spannableStringOf(R.string.NavigationTab_Exchange),
                    navigationIcon = if (topNavState.isBackVisible) {
                        {
                            BackIconButton(viewModel::onExit)
                        }
                    } else {
                        null
                    }
                )
            }
        }

        binding.cvHowToExchange.setComposeContent {
            AppTheme {
                HowToExchange(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = ::onHowToExchange
                )
            }
        }

        // Clearing focus first fires the receive field's focus listener, so onToFieldUnfocused
        // reaches the view model before setFloatRateMode.
        val onFloatingModeClick = {
            binding.youGetValue.clearFocus()
            viewModel.setFloatRateMode()
        }

        binding.composeView.setComposeContent {
            AppTheme {
                val viewState by viewModel.viewState.collectAsState()
                // Remembered so the same callbacks object is reused on recomposition instead of
                // being rebuilt each time viewState changes.
                val callbacks = remember {
                    ExchangeCalculatorCallbacks(
                        onFloatingModeClick = onFloatingModeClick,
                        onFixedModeClick = viewModel::pressButtonFixedMode,
                        onFeeInfoClick = viewModel::expandFeesInfo
                    )
                }
                // viewState is passed as a lambda, so the state is read inside Calculator when the
                // lambda is called.
                Calculator(
                    viewState = { viewState },
                    calculatorCallbacks = callbacks,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }

    private fun setupControls() {

        // Focus swaps the container background between the focused and idle drawables and tells
        // the view model which field the user is editing.
        binding.youSendValue.setOnFocusChangeListener { _, hasFocus ->
            binding.youSendContainer.setBackgroundResource(
                if (hasFocus) {
                    R.drawable.bg_white
                } else {
                    R.drawable.bg_round_black_100_radius_4dp
                }
            )
            if (hasFocus) {
                viewModel.onFromFieldFocused()
            } else {
                viewModel.onFromFieldUnfocused()
            }
        }

        binding.youGetValue.setOnFocusChangeListener { _, hasFocus ->
            binding.youGetContainer.setBackgroundResource(
                if (hasFocus) {
                    R.drawable.bg_white
                } else {
                    R.drawable.bg_round_black_100_radius_4dp
                }
            )
            // Float mode shows the receive amount with a leading "≈" (see renderAmounts), so it is
            // stripped on focus, e.g. "≈12.5" becomes "12.5"; because the watcher is attached,
            // this setText also sends "12.5" to onToAmountChanged before onToFieldFocused.
            if (hasFocus) {
                val text = binding.youGetValue.text?.removePrefix("≈")
                binding.youGetValue.setText(text)
                viewModel.onToFieldFocused()
            } else {
                viewModel.onToFieldUnfocused()
            }
        }

        // The keyboard is hidden before the chooser opens, so it does not stay open over it.
        binding.fromCurrencyBlock.setOnClickListener {
            requireActivity().hideKeyboard()
            viewModel.openFromCurrencyChooser()
        }

        binding.toCurrencyBlock.setOnClickListener {
            requireActivity().hideKeyboard()
            viewModel.openToCurrencyChooser()
        }

        binding.buttonSwap.setOnClickListener {
            viewModel.swapCurrencies()
        }

        binding.warningBox.setOnClickListener {
            viewModel.onWarningClick()
        }

        // Uses the button component's own setOnClick, not setOnClickListener.
        binding.buttonExchange.setOnClick {
            viewModel.onExchangeClick()
        }
    }

    /**
     * Injection happens before super.onCreate, using the scope name from scopeName(), and the same
     * name is handed to the view model factory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = scopeName()
        Toothpick.inject(this, Toothpick.openScope(scope))
        super.onCreate(savedInstanceState)
        // The factory binds this screen's params so the view model can receive them;
        // ViewModelProvider keys the instance to this fragment, so it is reused until the fragment
        // is finally destroyed.
        val factory = viewModelFactory(scope, "tmpViewModelScope", ExchangeCalculatorViewModel::class.java) {
            bind(ExchangeCalculatorScreenParams::class.java).toInstance(params)
        }
        viewModel = ViewModelProvider(this, factory)[ExchangeCalculatorViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        viewModel.onScreenShown()
    }

    /**
     * The collectors are launched here, but they only start collecting once the view lifecycle
     * reaches STARTED, after this method has returned and the listeners are in place.
     * refreshCryptoCurrencies runs each time a view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupComposeUi()
        observeUiState()
        setupInsets()
        setupControls()
        observeUiEvents()

        viewModel.refreshCryptoCurrencies()
    }

    // "..." stands in for an amount that is not known yet
    private fun BigDecimal?.formatAmount(mode: RoundingMode): String {
        return this?.formatMoney(
            scale = 8,
            roundingMode = mode,
            groupSeparator = '\u0000',
            fillChar = '\u0000'
        ) ?: "..."
    }

    /**
     * Launched in the fragment's lifecycleScope but tied to the view lifecycle: collection stops
     * below STARTED and restarts when the view is started again. view is non-null here because
     * this is called from onViewCreated.
     */
    private fun observeUiEvents() {
        lifecycleScope.launch {
            view?.run {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.exchangeEvents.collect { event ->
                        handleViewEvent(event)
                    }
                }
            }
        }
    }

    /**
     * Same lifecycle pattern as observeUiEvents; every calcState value is rendered in full, with
     * no diffing.
     */
    private fun observeUiState() {
        lifecycleScope.launch {
            view?.run {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.calcState.collect { state ->
                        renderState(state)
                    }
                }
            }
        }
    }

    /**
     * The sheet collects calcState itself, so the rate mode it shows follows changes while it is
     * open.
     */
    private fun onHowToExchange() {
        showBottomSheet { _ ->
            val calcState by viewModel.calcState.collectAsState()
            AppTheme {
                ExchangeProgressInfoWidget(
                    params = ExchangeProgressInfoWidgetParams(
                        step = ExchangeProgressStep.Calculator,
                        mode = when (calcState.rateMode) {
                            RateMode.Float -> ExchangeRateMode.Float
                            RateMode.FixedFrom -> ExchangeRateMode.Fixed
                            RateMode.FixedTo -> ExchangeRateMode.Fixed
                        }
                    ),
                    modifier = Modifier
                        .optionalPadding(top = 18.dp, bottom = 4.dp, horizontal = 16.dp)
                        .fillMaxWidth()
                )
            }
        }
    }

    /**
     * Any error hides the rate line and the lock icon; the icon is otherwise set only by
     * renderRateColor.
     */
    private fun renderRate(calcState: CalcState) {
        if (calcState.error == null) {
            binding.rate.show(true)
            renderRateText(calcState)
            renderRateColor(calcState)
        } else {
            binding.rate.show(false)
            binding.iconLock.show(false)
        }
    }

    /**
     * Float mode uses "≈" and both fixed modes use "="; e.g. ticker "btc" in Float mode while
     * loading gives "1 BTC ≈ ...".
     */
    private fun renderRateText(calcState: CalcState) {
        val equalsSign = if (calcState.rateMode == RateMode.Float) "≈" else "="
        if (calcState.isLoading) {
            binding.rate.text = buildString {
                append("1 ")
                append(calcState.from.ticker.uppercase())
                append(" ")
                append(equalsSign)
                append(" ...")
            }
        } else {
            // FLOOR rounding keeps the shown rate from going above the actual value; a null rate
            // is shown as "...".
            val formattedRate = calcState.rate.formatAmount(RoundingMode.FLOOR)
            binding.rate.text = buildString {
                append("1 ")
                append(calcState.from.ticker.uppercase())
                append(" ")
                append(equalsSign)
                append(" ")
                append(formattedRate)
                append(" ")
                append(calcState.to?.ticker?.uppercase())
            }
        }
    }

    /**
     * Fixed modes draw the rate in green and show the lock icon; Float mode uses black and hides
     * it.
     */
    private fun renderRateColor(calcState: CalcState) {
        when (calcState.rateMode) {
            RateMode.Float -> {
                binding.rate.setTextColor(
                    ResourcesCompat.getColor(resources, R.color.black_900, null)
                )
                binding.iconLock.show(false)
            }
            else -> {
                binding.rate.setTextColor(
                    ResourcesCompat.getColor(resources, R.color.green_900, null)
                )
                binding.iconLock.show(true)
            }
        }
    }

    /**
     * In each mode the side that came from the user is written as given, and only the computed
     * side falls back to "...". Float treats an empty toAmount as missing too, while the fixed
     * modes only replace null.
     */
    private fun renderAmounts(calcState: CalcState) {
        when (calcState.rateMode) {
            RateMode.Float -> {
                binding.youSendValue.updateText(calcState.fromAmount)
                if (calcState.toAmount.isNullOrEmpty()) {
                    binding.youGetValue.updateText("...")
                } else {
                    // The "≈" prefix marks a floating estimate, e.g. "12.5" is shown as "≈12.5";
                    // the receive field's focus listener removes it again.
                    binding.youGetValue.updateText("≈${calcState.toAmount}")
                }
            }
            RateMode.FixedFrom -> {
                binding.youSendValue.updateText(calcState.fromAmount)
                binding.youGetValue.updateText(calcState.toAmount ?: "...")
            }
            RateMode.FixedTo -> {
                binding.youGetValue.updateText(calcState.toAmount)
                binding.youSendValue.updateText(calcState.fromAmount ?: "...")
            }
        }
    }

    /**
     * The timer is shown only in a fixed mode with no loading, no error and a non-null
     * autoRefreshTimer. In that case it gets the remaining and total time, and in every other case
     * it is hidden.
     */
    private fun renderAutoRefresh(calcState: CalcState) {
        if (calcState.rateMode != RateMode.Float
            && !calcState.isLoading
            && calcState.error == null
            && calcState.autoRefreshTimer != null
        ) {
            calcState.autoRefreshTimer?.let {
                binding.timerView.show(true)
                binding.timerView.setTime(it.timeLeft, it.totalTime)
            }
        } else {
            binding.timerView.show(false)
        }
    }

    private fun setupInsets() {

        // The root takes padding for the status bar, navigation bar and keyboard, so the content
        // stays above the keyboard while an amount is typed.
        binding.root.applyInsets {
            insets(statusBars = true, navigationBars = true, ime = true) {
                padding(true, true, true)
            }
        }

        // The exchange button gets an inset margin of its own on top of the root padding.
        binding.buttonExchange.applyInsets {
            insets(true) {
                margin()
            }
        }
    }

    /**
     * System back follows the same exit path as the top-nav back icon.
     */
    override fun onBackPressed() {
        viewModel.onExit()
    }
}
