/*
 * Lays out the address-choice screen as a column: a top bar with close and done buttons, an
 * address input, an optional alert, and the address lists filling the remaining height. Screen
 * state, list data and the initial index arrive as lambdas and are invoked inside the child
 * composables, so each value is read where it is drawn. Private wrappers adapt these lambdas and
 * the screen callbacks to the ui-kit components' parameters.
 */
package com.jalveno.app.ui.feature.addresschoice.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.toSpannableString
import com.jalveno.app.compose.ui_kit.alerts.Alert
import com.jalveno.app.compose.ui_kit.inputs.AddressInput
import com.jalveno.app.compose.ui_kit.inputs.AddressInputState
import com.jalveno.app.compose.ui_kit.topnav.CloseIconButton
import com.jalveno.app.compose.ui_kit.topnav.CustomIconButton
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.addresschoice.R
import com.jalveno.app.ui.feature.addresschoice.ui.AddressChoiceCallbacks
import com.jalveno.app.ui.feature.addresschoice.ui.AddressChoiceViewState
import com.jalveno.app.ui.feature.addresschoice.ui.AddressInputCallbacks
import com.jalveno.app.widget.addresslists.AddressListsWidget
import com.jalveno.app.widget.addresslists.domain.entity.AddressesData
import g1.s4_2
import app.theme.ThemeAccessors

/**
 * memo supplies the lists widget's initial index; block is handed to that widget as its act
 * callback.
 */
@Composable
fun AddressChoiceRootOld(
    state: () -> AddressChoiceViewState,
    memo: () -> Int,
    provider: () -> AddressesData,
    callbacks: AddressChoiceCallbacks,
    block: (Int) -> Unit
) {
    Column(
        modifier = s4_2.e(Modifier.defaultWindowPadding())
            .background(colorResource(R.color.a))
    ) {
        // The title is built from state inside the wrapper; onClose drives the left button and
        // onDone the right one.
        TopNav({ state().title.toSpannableString() }, callbacks.onClose, callbacks.onDone)
        AddressInput(
            { state().addressInputState },
            Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).fillMaxWidth(),
            callbacks.addressInputCallbacks
        )
        // The alert appears only while the state flags it; its colour, icon and text come from
        // fixed resources, not from state.
        if (state().isAlertVisible) {
            Alert(
                colorResource(R.color.d),
                R.drawable.c,
                stringResource(R.string.h),
                Modifier.optionalPadding(top = 8.dp, bottom = 16.dp),
                ThemeAccessors.typography.body
            )
        }

        // weight(1f) gives the lists whatever height the bar, input and alert leave, so showing
        // the alert shrinks the lists.
        AddressesLists(
            { provider() },
            memo,
            Modifier.padding(top = 16.dp).weight(1f),
            block
        )
    }
}

/**
 * The inner call reaches the ui-kit TopNav rather than this wrapper, because only that overload
 * has the named slot parameters.
 */
@Composable
private fun TopNav(spannableString: () -> SpannableString, close: () -> Unit, done: () -> Unit) {
    TopNav(
        leftContent = { CloseIconButton(onClick = close) },
        middleContent = MiddleContent.Title(spannableString.invoke()),
        rightContent = {
            CustomIconButton(
                R.drawable.b,
                colorResource(R.color.c),
                colorResource(R.color.b),
                done
            )
        }
    )
}

@Composable
private fun AddressInput(
    inputState: () -> AddressInputState,
    modifier: Modifier = Modifier,
    callbacks: AddressInputCallbacks
) {
    // Remembered without keys, so the actions built at first composition are kept across
    // recompositions, along with the callbacks object captured then.
    val keyboardActions = remember { KeyboardActions(onDone = { callbacks.onDone.invoke() }) }
    AddressInput(
        { inputState.invoke() },
        modifier,
        ImeAction.Done,
        keyboardActions,
        onActionClick = callbacks.onActionClick,
        onValueChange = callbacks.onAddressChange
    )
}

/**
 * Both lambdas are invoked when this composes, so the widget receives the data and index current
 * at that moment.
 */
@Composable
private fun AddressesLists(
    provider: () -> AddressesData,
    index: () -> Int,
    modifier: Modifier = Modifier,
    block: (Int) -> Unit
) {
    AddressListsWidget(
        addressesData = provider.invoke(),
        initIndex = index.invoke(),
        modifier = modifier,
        space = 16.dp,
        act = block
    )
}
