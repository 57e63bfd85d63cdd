/*
 * Renders an address-choice screen from a view state, and draws nothing unless the state carries
 * buy-input params. When it does, a column stacks a top bar, an address input, an optional hint
 * row and an address list that fills the remaining height. User actions go outward only through
 * callbacks: back and close go to the top-level callbacks, typing, keyboard Done and the input's
 * back action go to the address-input callbacks, and list taps go to onAddressSelected. The
 * selected index and address data arrive as separate parameters, so the caller owns the selection
 * state. Two fixture getters at the end build placeholder callbacks and a sample view state.
 */
package com.jalveno.app.ui.feature.addresschoice.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.Spacer
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.text.toSpannableText
import com.jalveno.app.compose.ui_kit.inputs.AddressInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.compose.ui_kit.tabs.TabsDivider
import com.jalveno.app.compose.ui_kit.topnav.IconButtonsBack
import com.jalveno.app.compose.ui_kit.topnav.IconButtonsIconLeft
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.addresschoice.R
import com.jalveno.app.ui.feature.addresschoice.ui.AddressChoiceCallbacks
import com.jalveno.app.ui.feature.addresschoice.ui.AddressChoiceViewState
import com.jalveno.app.ui.feature.addresschoice.ui.AddressInputCallbacks
import com.jalveno.app.widget.addresslists.AddressListsWidget
import com.jalveno.app.widget.addresslists.AddressListsWidgetColors
import com.jalveno.app.widget.addresslists.domain.entity.AddressesData
import com.jalveno.app.widget.buyinput.BuyInputCallbacks
import com.jalveno.app.widget.buyinput.BuyInputParams
import com.jalveno.app.widget.buyinput.BuyInputValidationStatus
import com.jalveno.app.widget.buyinput.BuyInputWidget
import theme.AppTheme

@Suppress("LongMethod", "CognitiveComplexMethod")
@Composable
fun AddressChoiceRootNew(
    viewState: AddressChoiceViewState,
    selectedAddressIndex: Int,
    addresses: AddressesData,
    callbacks: AddressChoiceCallbacks,
    onAddressSelected: (Int) -> Unit
) {
    // The whole screen, top bar included, depends on buyInputParams being non-null. When it is
    // null, let does not run and the composable emits no UI, so back and close cannot be reached
    // in that state.
    viewState.buyInputParams?.let { buyInputParams ->

        Column(
            modifier = Modifier
                .background(AppTheme.colors.background)
        ) {

            // The back icon calls callbacks.back and the close icon calls callbacks.close. The
            // bottom divider separates the bar from the content below it.
            TopNav(
                leftContent = { IconButtonsBack(onBack = callbacks.back) },
                middleContent = MiddleContent.Title(viewState.title.toSpannableText()),
                rightContent = {
                    IconButtonsIconLeft(
                        icon = R.drawable.ic_close,
                        iconTint = AppTheme.colors.onBackground,
                        text = AppTheme.colors.primary,
                        onClick = callbacks.close
                    )
                },
                bottomContent = { TabsDivider() }
            )

            Spacer(height = 8.dp)

            // Keying remember on callbacks.addressInput keeps the same KeyboardActions across
            // recompositions. It is rebuilt only when a different addressInput instance is passed
            // in.
            val addressKeyboardActions = remember(callbacks.addressInput) {
                // The IME Done action calls addressInput.onDone. The keyboardOptions passed below
                // set imeAction to Done so the keyboard shows a matching key.
                KeyboardActions(onDone = { callbacks.addressInput.onDone.invoke() })
            }

            BuyInputWidget(
                params = buyInputParams,
                callbacks = object: BuyInputCallbacks {
                    // Every text edit from the widget is forwarded unchanged to the address-input
                    // callbacks.
                    override fun onValueChange(value: String) {
                        callbacks.addressInput.onValueChange.invoke(value)
                    }

                    // The widget's back action is mapped to the scan callback, not to screen
                    // navigation.
                    override fun onBack() {
                        callbacks.addressInput.onScan.invoke()
                    }

                    override fun onValidationStatusChange(validationStatus: BuyInputValidationStatus) {
                        // Validation status is not used on this screen
                    }
                },
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                keyboardActions = addressKeyboardActions,
                modifier = Modifier.padding(horizontal = 16.dp),
            )

            // When isAddressWarningVisible is false, both the hint and its 8dp spacer are skipped, and
            // the 16dp spacer follows the input directly.
            if (viewState.isAddressWarningVisible) {

                Spacer(height = 8.dp)

                // Modifier order shapes the hint box. The first padding gives a 16dp side margin
                // outside the box, clip then background paint a rounded surface, and the final 8dp
                // padding insets the icon and text inside it.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(AppTheme.colors.surface)
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(id = R.drawable.ic_hint)
                    )

                    Spacer(width = 8.dp)

                    Text(
                        text = stringResource(R.string.address_choice_hint),
                        style = AppTheme.typography.caption,
                        color = AppTheme.colors.textSecondary
                    )
                }
            }

            Spacer(height = 16.dp)

            // With weight(1f), the list takes whatever column height is left after the
            // fixed-height items above it. The selected index and the selection callback pass
            // through unchanged.
            AddressListsWidget(
                modifier = Modifier.weight(1f),
                addresses = addresses,
                selectedIndex = selectedAddressIndex,
                onAddressSelected = onAddressSelected,
                colors = AddressListsWidgetColors(surface = AppTheme.colors.onBackground),
                horizontalPadding = 16.dp,
            )
        }

    }
}

/**
 * Because this is a getter, each read builds a new callbacks object whose lambdas all do nothing.
 */
private val dummyCallbacks: AddressChoiceCallbacks
    get() = AddressChoiceCallbacks(
        back = {},
        close = {},
        addressInput = AddressInputCallbacks(onDone = {}, onScan = {}, onValueChange = {}),
    )

/**
 * Also a getter: each read creates a fresh view state, with isAddressWarningVisible set so the hint
 * row is shown.
 */
private val dummyViewState: AddressChoiceViewState
    get() = AddressChoiceViewState(
        title = "Title".toTextResource(),
        addressInputState = AddressInputState(
            inputState = TextInputState(
                value = TextInputValue.StringValue("some value"),
                label = "Label".toTextResource(),
                hasFocus = true,
                isValid = false,
                error = null,
            ),
            networkName = "erc20",
        ),
        buyInputParams = BuyInputParams.create(),
        isAddressWarningVisible = true,
    )
