/*
 * Renders an address picker screen as one vertical column: a top bar, then either a plain address
 * input or a buy input widget, then an optional hint row, then a tabbed address list that takes
 * the remaining height. Every user event leaves through the passed callbacks and lambdas, and the
 * function keeps no state of its own beyond a remembered keyboard action. The choice between the
 * buy widget and the plain input depends only on whether state.buyInputParams is null. Both
 * branches report value changes, scans and the Done key to the same addressInputCallbacks, so
 * callers handle them the same way in either mode.
 */
package com.jalveno.app.ui.feature.addresschoice.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.ui_kit.inputs.AddressInput
import com.jalveno.app.compose.ui_kit.topnav.Close
import com.jalveno.app.compose.ui_kit.topnav.Custom
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.addresschoice.R
import com.jalveno.app.ui.feature.addresschoice.ui.AddressChoiceCallbacks
import com.jalveno.app.ui.feature.addresschoice.ui.AddressChoiceViewState
import com.jalveno.app.ui.feature.addresschoice.ui.AddressInputCallbacks
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.inputs.AddressInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.widget.buyinput.BuyInputParams
import com.jalveno.app.widget.addresslists.AddressListsWidget
import com.jalveno.app.widget.addresslists.AddressListsWidgetColors
import com.jalveno.app.widget.addresslists.domain.entity.AddressesData
import com.jalveno.app.widget.buyinput.BuyInputCallbacks
import com.jalveno.app.widget.buyinput.BuyInputValidationStatus
import com.jalveno.app.widget.buyinput.BuyInputWidget
import theme.AppTheme

/**
 * Address picker screen: a top bar, the address input, an optional hint footer and the saved
 * address lists. The selected tab and the address data are passed separately from the view state.
 */
@Composable
fun AddressChoiceRoot(
    state: AddressChoiceViewState,
    selectedIndex: Int,
    addressesData: AddressesData,
    callbacks: AddressChoiceCallbacks,
    onTabSelected: (Int) -> Unit,
    onPageChanged: (Int) -> Unit,
) {
    // The column fills the width, but its height comes from the caller's constraints. The address
    // list at the bottom has weight 1f, so it only gets the height left after the top bar, input
    // and hint are measured.
    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .fillMaxWidth()
            .background(AppTheme.colors.background),
    ) {
        // The close icon calls callbacks.onClose, and the trailing custom action, drawn with the
        // info icon, calls callbacks.onDone. The title is state.title wrapped as a
        // SpannableString.
        TopNav(
            navigationIcon = {
                Close(onClick = callbacks.onClose)
            },
            middleContent = MiddleContent.Title(
                text = SpannableString.fromTextResource(state.title)
            ),
            actions = {
                Custom(
                    R.drawable.ic_info,
                    AppTheme.colors.contentPrimary,
                    AppTheme.colors.backgroundSecondary,
                    callbacks.onDone,
                )
            },
        )
        sizedSpacer(height = 8.dp)
        // The remember is keyed on addressInputCallbacks, so the KeyboardActions object survives
        // recomposition while that key compares equal and is rebuilt when it does not. Both input
        // branches below share this one object.
        val keyboardActions = remember(callbacks.addressInputCallbacks) {
            KeyboardActions(onDone = { callbacks.addressInputCallbacks.onDone() })
        }
        // The value is copied into a local so that the null check below smart-casts it to non-null
        // for the BuyInputWidget call.
        val buyInputParams = state.buyInputParams
        if (buyInputParams == null) {
            // Without a buy calculator the plain address input is shown.
            AddressInput(
                { state.addressInputState },
                Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                ImeAction.Done,
                keyboardActions,
                onClick = callbacks.addressInputCallbacks.onScan,
                onValueChange = callbacks.addressInputCallbacks.onValueChange,
            )
        } else {
            // The widget's change and scan events are forwarded unchanged to the address input
            // callbacks.
            BuyInputWidget(
                params = buyInputParams,
                callbacks = object : BuyInputCallbacks {
                    // Text typed into the buy widget reaches the same onValueChange that the plain
                    // AddressInput uses, so the caller sees one stream of address edits.
                    override fun onValueChanged(value: String) {
                        callbacks.addressInputCallbacks.onValueChange(value)
                    }

                    // The widget's scan tap maps to the same onScan that AddressInput receives as
                    // its onClick.
                    override fun onScanClick() {
                        callbacks.addressInputCallbacks.onScan()
                    }

                    // Validation status is not used on this screen
                    override fun onValidationChanged(status: BuyInputValidationStatus) {}
                },
                modifier = Modifier.padding(horizontal = 16.dp),
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                keyboardActions = keyboardActions,
            )
        }
        // takeIf turns the flag into a nullable receiver. When isAddressWarningVisible is false,
        // nothing is emitted, not even the 8 dp spacer above the hint.
        state.takeIf { it.isAddressWarningVisible }?.let {
            sizedSpacer(height = 8.dp)
            // The clip comes before the background, so the fill gets 10 dp rounded corners. The 16
            // dp horizontal padding sits outside the coloured area, and the later 8 dp padding
            // sits inside it.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(AppTheme.colors.backgroundSecondary)
                    .padding(8.dp),
            ) {
                // The icon is fixed at 16 dp, and an 8 dp gap separates it from the hint text,
                // which comes from a string resource rather than from state.
                Icon(
                    painterResource(R.drawable.ic_address_info),
                    Modifier.size(16.dp),
                )
                sizedSpacer(width = 8.dp)
                Text(
                    text = stringResource(R.string.address_hint),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.caption,
                )
            }
        }
        // This 16 dp gap is the last fixed-height element before the weighted list.
        sizedSpacer(height = 16.dp)
        // This function never changes selectedIndex or addressesData itself; both come from the
        // parameters. onPageAction is forwarded to onTabSelected and onPageSecondary to
        // onPageChanged, so any new selection has to come back from the caller through
        // selectedIndex.
        AddressListsWidget(
            data = addressesData,
            selectedIndex = selectedIndex,
            modifier = Modifier.weight(1f),
            widgetColors = AddressListsWidgetColors(AppTheme.colors.contentPrimary),
            horizontalPadding = 16.dp,
            onPageAction = onTabSelected,
            onPageSecondary = onPageChanged,
        )
    }
}

// Callbacks that do nothing, for sample rendering.
internal fun previewCallbacks(): AddressChoiceCallbacks = AddressChoiceCallbacks(
    {},
    {},
    AddressInputCallbacks({}, {}, {}),
)

// State filled with placeholder values, for sample rendering.
internal fun previewState(): AddressChoiceViewState = AddressChoiceViewState(
    "Title".toTextResource(),
    AddressInputState(
        TextInputState(
            TextInputValue.StringValue("some value"),
            "Label".toTextResource(),
            true,
            false,
            null,
        ),
        "erc20",
    ),
    BuyInputParams.create(),
    true,
)
