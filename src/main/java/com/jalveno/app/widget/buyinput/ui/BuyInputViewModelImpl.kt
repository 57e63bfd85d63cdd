/*
 * Drives one text input of the buy flow by keeping its params, its validation status and its view
 * state in state flows that stay in step. setParams feeds paramsState, whose observer rebuilds the
 * view state and restarts the calculator observation. onTextChange resets the status and stores
 * the new text. Address and extra-id inputs take their status from the buy calculator's confirm
 * state, while CPF inputs are checked locally whenever the text changes. Every status change is
 * then copied into the view state's loading, success and error fields.
 */
package com.jalveno.app.widget.buyinput.ui

import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.inputs.TextInputStateNew
import com.jalveno.app.compose.ui_kit.inputs.TextInputValueNew
import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.api.buy.base.entity.AddressValidationStatus
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.widget.buyinput.BuyInputParams
import com.jalveno.app.widget.buyinput.BuyInputValidationStatus
import com.jalveno.app.widget.buyinput.BuyInputParams.ForcedValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The init block launches every observer in viewModelScope, so they run until the view model is
 * cleared.
 */
internal class BuyInputViewModelImpl @Inject constructor(
    buyCalculatorsFeature: BuyCalculatorsFeature,
    params: BuyInputParams,
) : BuyInputViewModel() {
    /**
     * Error text for an empty field when showErrorOnEmptyField is set. createViewState uses it
     * directly, and resolveValidationStatus wraps it in an Error.
     */
    private val requiredMessage: TextResource = R.string.d1.toTextResource()

    private val paramsState: MutableStateFlow<BuyInputParams> = MutableStateFlow(params)
    private val validationStatusState = MutableStateFlow<BuyInputValidationStatus>(BuyInputValidationStatus.None)
    private val validationStatusFlow: StateFlow<BuyInputValidationStatus> = validationStatusState
    /**
     * This must be declared after validationStatusFlow, because createViewState reads
     * validationStatus while this initializer runs. The initial text is the forced value from the
     * constructor params.
     */
    private val viewStateState = MutableStateFlow(
        createViewState(params, TextInputValueNew(params.forcedValue.value))
    )
    private val viewStateFlow: StateFlow<BuyInputViewState> = viewStateState
    /**
     * Chosen once from the constructor params' buyCalcId, so later setParams calls keep observing
     * this same calculator.
     */
    private val calculatorFeature: BuyCalculatorFeature = buyCalculatorsFeature.getOrCreate(params.validationType.buyCalcId)

    /**
     * Holds the running calculator collection so observeBuyStateStatus can cancel it before
     * starting another one with the current validation type.
     */
    private var stateJob: Job? = null

    init {
        observeParams()
        observeValidationStatus()
        observeTextChanged()
        observeBuyStateStatus()
    }

    private fun createViewState(
        params: BuyInputParams,
        text: TextInputValueNew,
    ): BuyInputViewState {
        // The empty-field message takes priority over a status error. For example, with
        // showErrorOnEmptyField true and empty text, requiredMessage is shown even when the status
        // is an Error with other text.
        val errorMessage = when {
            params.showErrorOnEmptyField && text.stringValue.isEmpty() -> requiredMessage
            validationStatus.value is BuyInputValidationStatus.Error -> (validationStatus.value as BuyInputValidationStatus.Error).error
            else -> null
        }
        return BuyInputViewState(
            inputState = TextInputStateNew(
                value = text,
                label = params.label,
                loading = validationStatus.value is BuyInputValidationStatus.Loading,
                success = validationStatus.value is BuyInputValidationStatus.Success,
                errorText = errorMessage,
                placeholder = params.placeholder,
            ),
            network = params.network,
            isOnlyClickable = params.isOnlyClickable,
            showQrButton = params.showQrButton,
            showClipboardButton = params.showClipboardButton,
        )
    }

    /**
     * Status for an input whose value is empty: an Error carrying requiredMessage if the params
     * demand a value, otherwise None.
     */
    private fun resolveValidationStatus(): BuyInputValidationStatus = when {
        paramsState.value.showErrorOnEmptyField -> BuyInputValidationStatus.Error(requiredMessage)
        else -> BuyInputValidationStatus.None
    }

    private fun observeBuyStateStatus() {
        // The collector captures validationType at launch, so each restart first cancels the
        // previous collection to keep two collectors from writing the status.
        stateJob?.cancel()
        val validationType = paramsState.value.validationType
        // CPF inputs get no calculator observation; observeTextChanged validates them locally
        // instead.
        when (validationType) {
            is BuyInputParams.ValidationType.Cpf -> return
            is BuyInputParams.ValidationType.ExtraId, is BuyInputParams.ValidationType.Address -> {
                stateJob = viewModelScope.launch {
                    calculatorFeature.state.collect { state ->
                        val address = state.confirmState.address
                        when (validationType) {
                            is BuyInputParams.ValidationType.Address -> {
                                // An empty address ignores the calculator's validation result and
                                // falls back to the empty-field status, then waits for the next
                                // calculator state.
                                if (address.address.isEmpty()) {
                                    validationStatusState.update {
                                        resolveValidationStatus()
                                    }
                                    return@collect
                                }
                            }

                            is BuyInputParams.ValidationType.ExtraId -> {
                                // Same fallback for the extra-id input; a null extra id counts as
                                // empty.
                                if (address.extraId.isNullOrEmpty()) {
                                    validationStatusState.update {
                                        resolveValidationStatus()
                                    }
                                    return@collect
                                }
                            }

                            else -> return@collect
                        }
                        // Maps the calculator's result onto this input's status; NotValidated,
                        // Loading and Valid mean the same for both input kinds.
                        val newValidationType = when (address.validation) {
                            AddressValidationStatus.NotValidated -> BuyInputValidationStatus.None
                            AddressValidationStatus.Loading -> BuyInputValidationStatus.Loading
                            AddressValidationStatus.Valid -> BuyInputValidationStatus.Success
                            // An invalid address is an error only on the address input. The
                            // extra-id input stays neutral because its own value is not at fault.
                            AddressValidationStatus.AddressInvalid -> when (validationType) {
                                is BuyInputParams.ValidationType.Address -> BuyInputValidationStatus.Error(validationType.errorText)
                                is BuyInputParams.ValidationType.ExtraId -> BuyInputValidationStatus.None
                                else -> return@collect
                            }

                            // The reverse case: an invalid extra id means the address passed, so
                            // the address input shows success and the extra-id input shows the
                            // error.
                            AddressValidationStatus.ExtraIdInvalid -> when (validationType) {
                                is BuyInputParams.ValidationType.Address -> BuyInputValidationStatus.Success
                                is BuyInputParams.ValidationType.ExtraId -> BuyInputValidationStatus.Error(validationType.errorText)
                                else -> return@collect
                            }
                        }
                        validationStatusState.update {
                            newValidationType
                        }
                    }
                }
            }
        }
    }

    private fun observeParams() {
        // Starts as null so the first emission always counts as a changed forced value and seeds
        // the text with it.
        var lastForcedValue: ForcedValue? = null
        paramsState.onEach { newParams ->
            val isForceValueChanged = newParams.forcedValue != lastForcedValue
            // Typed text is kept unless the forced value differs from the last one seen. StateFlow
            // drops values equal to the current one, so setParams with equal params causes no
            // rebuild at all.
            viewStateState.update { viewState ->
                createViewState(
                    params = newParams,
                    text = if (isForceValueChanged) TextInputValueNew(newParams.forcedValue.value) else viewState.inputState.value
                )
            }
            // Restarted on each params emission because the validation type may have changed.
            observeBuyStateStatus()
            lastForcedValue = newParams.forcedValue
        }.launchIn(viewModelScope)
    }

    private fun observeTextChanged() {
        // Follows the text through the view state, so text from onTextChange and a newly forced
        // value are both seen here; only CPF inputs act on it.
        state
            .map { it.inputState.value.stringValue }
            .onEach { text ->
                val validationType = paramsState.value.validationType
                if (validationType is BuyInputParams.ValidationType.Cpf) {
                    // A CPF is valid when, without separators, it is exactly 11 digits
                    val cpf = text.filter { it !in listOf('.', '_', '-', '—') }.trim()
                    // Example: 123.456.789-09 becomes 12345678909, which is 11 digits and gives
                    // Success, while 123.456.789 leaves 9 digits and gives the error. Empty raw
                    // text uses the empty-field status, but text made only of separators gives the
                    // error.
                    val validate =
                        when {
                            text.isEmpty() -> resolveValidationStatus()
                            cpf.all { it.isDigit() } && cpf.length == 11 -> BuyInputValidationStatus.Success
                            else -> BuyInputValidationStatus.Error(validationType.errorText)
                        }
                    validationStatusState.update {
                        validate
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    private fun observeValidationStatus() {
        // Copies each status into the input state. Here errorText comes only from an Error status,
        // so any other status clears it.
        validationStatus.onEach { status ->
            val error = (status as? BuyInputValidationStatus.Error)?.error
            viewStateState.update {
                it.copy(
                    inputState = it.inputState.copy(
                        loading = status is BuyInputValidationStatus.Loading,
                        success = status is BuyInputValidationStatus.Success,
                        errorText = error,
                    )
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Read-only views of the mutable flows, so only this class changes them.
     */
    override val state: StateFlow<BuyInputViewState>
        get() = viewStateFlow
    override val validationStatus: StateFlow<BuyInputValidationStatus>
        get() = validationStatusFlow

    override fun onTextChange(value: String) {
        // Clears the status left from the previous text before storing the new text. For CPF
        // inputs, observeTextChanged then validates the new text.
        validationStatusState.update {
            BuyInputValidationStatus.None
        }
        viewStateState.update {
            it.copy(
                inputState = it.inputState.copy(value = TextInputValueNew(value))
            )
        }
    }

    override fun setParams(params: BuyInputParams) {
        // observeParams reacts to the new value; the calculator chosen at construction stays the
        // same.
        paramsState.update { params }
    }
}
