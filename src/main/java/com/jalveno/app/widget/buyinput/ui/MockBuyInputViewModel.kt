/*
 * Preview view model that builds one state from the params given at construction and never changes
 * it afterwards.
 */
package com.jalveno.app.widget.buyinput.ui

import com.jalveno.app.compose.ui_kit.inputs.TextInputStateNew
import com.jalveno.app.compose.ui_kit.inputs.TextInputValueNew
import com.jalveno.app.widget.buyinput.BuyInputParams
import com.jalveno.app.widget.buyinput.BuyInputValidationStatus

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class MockBuyInputViewModel(params: BuyInputParams) : BuyInputViewModel() {

    /**
     * The input starts with params.forcedValue as its text, enabled, not loading and with no
     * error; label, placeholder, network and button flags are copied from params.
     */
    override val state: MutableStateFlow<BuyInputViewState> = MutableStateFlow(
        BuyInputViewState(
            inputState = TextInputStateNew(
                value = TextInputValueNew(params.forcedValue.value),
                label = params.label,
                loading = false,
                enabled = true,
                errorText = null,
                placeholder = params.placeholder,
            ),
            network = params.network,
            isOnlyClickable = params.isOnlyClickable,
            showQrButton = params.showQrButton,
            showClipboardButton = params.showClipboardButton
        )
    )

    /**
     * Validation stays None for the lifetime of this instance.
     */
    override val validationStatus: StateFlow<BuyInputValidationStatus> =
        MutableStateFlow<BuyInputValidationStatus>(BuyInputValidationStatus.None)

    /**
     * Later params and typed text are ignored, so the preview keeps showing the construction-time
     * state.
     */
    override fun setParams(params: BuyInputParams) = Unit

    override fun onTextChange(newText: String) = Unit

}
