/*
 * Builds the create-or-edit address form in Compose, with the classic input views hosted through
 * AndroidView. State flows one way: each field's update lambda pushes the matching part of
 * UpsertAddressViewState into its view. User typing flows back only through the TextWatchers the
 * caller passes in, and clicks flow back through the callbacks. The create functions build each
 * view once and bind its done and end-icon listeners. The update functions detach the watcher,
 * apply the state, then reattach it.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.compose

import android.content.Context
import android.text.TextWatcher
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.topnav.Close
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.customview.input_fields.InputField
import com.jalveno.app.features.settings.ui.myaddresses.upsert.UpsertAddressViewState
import com.jalveno.app.utils.hideKeyboard
import com.jalveno.app.widget.view.addressinputfield.AddressInputField
import com.jalveno.app.widget.view.addressinputfield.domain.entity.AddressInputFieldState

/**
 * The address form (create or edit): label, currency, address and, for currencies that have one,
 * the extra id, over the action button. The text fields are the app's classic input views.
 */
@Composable
fun UpsertAddressRoot(
    state: UpsertAddressViewState,
    labelTextChangedListener: TextWatcher,
    addressTextChangedListener: TextWatcher,
    extraIdTextChangedListener: TextWatcher,
    onCloseClick: () -> Unit,
    onCurrencyClick: () -> Unit,
    onAddressEndIconClick: () -> Unit,
    onExtraIdResetClick: () -> Unit,
    onActionButtonClick: () -> Unit,
) {
    // System back closes the form the same way as the close button.
    BackHandler(true, onCloseClick)
    // A top bar, a middle column that scrolls, and the action button below it.
    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .fillMaxSize()
            .background(colorResource(R.color.screen_background))
    ) {
        TopNav(
            middleContent = MiddleContent.Title(state.title.spannableString),
            navigationIcon = { Close(onClick = onCloseClick) },
        )
        // weight(1f) gives the fields all the height left after the top bar and button, so the
        // button stays at the bottom while only the fields scroll.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, top = 13.dp, end = 16.dp, bottom = 24.dp)
        ) {
            // factory runs once, when the view is created. update runs after that and again on
            // recomposition when the state it reads changes. Click callbacks are therefore bound
            // only once, in the create functions, while update reapplies state and watchers.
            AndroidView(
                factory = ::createLabelField,
                modifier = Modifier.fillMaxWidth(),
                update = { updateLabelField(labelTextChangedListener, state, it) },
            )
            UpsertAddressCurrencyField(state.currencyState, Modifier.fillMaxWidth(), onCurrencyClick)
            AndroidView(
                factory = { createAddressField(onAddressEndIconClick, it) },
                modifier = Modifier.fillMaxWidth(),
                update = { updateAddressField(addressTextChangedListener, state, it) },
            )
            // When extraIdState turns null this AndroidView leaves the composition and its view is
            // dropped. If the state comes back, createExtraIdField builds a new view.
            state.extraIdState?.let { extraIdState ->
                AndroidView(
                    factory = { createExtraIdField(onExtraIdResetClick, it) },
                    modifier = Modifier.fillMaxWidth(),
                    update = { updateExtraIdField(extraIdTextChangedListener, extraIdState, it) },
                )
            }
        }
        // The button's label and its state both come from actionButtonState, so the view model
        // controls them.
        PrimaryButtonL(
            text = asString(state.actionButtonState.text),
            // Above the tab bar, which the form sits under in the settings tab.
            modifier = Modifier.smartPadding(all = 16.dp).fillMaxWidth(),
            state = state.actionButtonState.state,
            onClick = onActionButtonClick,
        )
    }
}

/**
 * The done action is bound here with the field itself captured, so it can act on that view without
 * a lookup.
 */
private fun createLabelField(context: Context): InputField {
    val field = InputField(context)
    field.setActionDoneListener { onLabelDone(field) }
    field.setMaxInputWidth(40)
    field.applyTextFilter()
    return field
}

/**
 * On the keyboard's done action the field loses focus and the soft keyboard closes. The address
 * and extra id fields behave the same way.
 */
private fun onLabelDone(field: InputField) {
    field.clearFocus()
    field.hideKeyboard()
}

// The watcher is detached while the state is applied so it isn't notified of programmatic changes
private fun updateLabelField(watcher: TextWatcher, state: UpsertAddressViewState, field: InputField) {
    field.getInputField().removeTextChangedListener(watcher)
    field.setState(state.labelState)
    field.getInputField().addTextChangedListener(watcher)
}

private fun createAddressField(onEndIconClick: () -> Unit, context: Context): AddressInputField {
    val field = AddressInputField(context)
    field.setActionDoneListener { onAddressDone(field) }
    field.setEndIconClickListener(onEndIconClick)
    return field
}

private fun onAddressDone(field: AddressInputField) {
    field.clearFocus()
    field.hideKeyboard()
}

/**
 * The same detach, apply, reattach pattern as the label. Removing the watcher first also means
 * repeated updates leave exactly one registration, since a TextView calls a watcher once for each
 * time it was added.
 */
private fun updateAddressField(watcher: TextWatcher, state: UpsertAddressViewState, field: AddressInputField) {
    field.inputField.removeTextChangedListener(watcher)
    field.setState(state.addressState)
    field.inputField.addTextChangedListener(watcher)
}

/**
 * The same as the address field, but here the end icon calls the reset callback.
 */
private fun createExtraIdField(onEndIconClick: () -> Unit, context: Context): AddressInputField {
    val field = AddressInputField(context)
    field.setActionDoneListener { onExtraIdDone(field) }
    field.setEndIconClickListener(onEndIconClick)
    return field
}

private fun onExtraIdDone(field: AddressInputField) {
    field.clearFocus()
    field.hideKeyboard()
}

/**
 * This takes the already unwrapped extra id state, because the caller only composes this field
 * when that state is non-null.
 */
private fun updateExtraIdField(watcher: TextWatcher, state: AddressInputFieldState, field: AddressInputField) {
    field.inputField.removeTextChangedListener(watcher)
    field.setState(state)
    field.inputField.addTextChangedListener(watcher)
}
