/*
 * Renders the buy step where the user enters a receiving wallet address, with the send and get
 * amounts, overlapping currency icons, provider logo and payment methods shown above the inputs.
 * The screen's data comes from BuyWalletAddressViewState, and every user action is forwarded to a
 * lambda on BuyWalletAddressCallbacks. Each text field is a BuyInputWidget paired with an
 * anonymous BuyInputCallbacks that maps widget events onto those lambdas. The extra ID and CPF
 * fields appear only when their state objects are non-null, and a view-state flag enables or
 * disables the confirm button in the floating area.
 */
package com.jalveno.app.widget.buywalletaddress.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.images.GlideImage
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.feature.buy.PaymentMethods
import com.jalveno.app.compose.feature.buy.ProviderLogo
import com.jalveno.app.compose.feature.buy.ProviderLogoState
import com.jalveno.app.compose.ui_kit.badges.NetworkType
import com.jalveno.app.compose.ui_kit.badges.NetworkTypeData
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonNewL
import com.jalveno.app.widget.buyinput.BuyInputCallbacks
import com.jalveno.app.widget.buyinput.BuyInputValidationStatus
import com.jalveno.app.widget.buyinput.BuyInputWidget
import com.jalveno.app.widget.buywalletaddress.ui.BuyWalletAddressViewState
import theme.AppTheme

/**
 * Builds a scrolling column over a floating confirm button. From top to bottom the column holds
 * the amount row, the icon and provider row, the address input, the optional extra ID block, the
 * optional CPF input and the optional no-wallet button.
 */
@Composable
fun BuyWalletAddress(
    viewState: BuyWalletAddressViewState,
    callbacks: BuyWalletAddressCallbacks,
    modifier: Modifier = Modifier
) {
    // remember builds this adapter once and reuses it on later recompositions, so the address
    // widget gets the same callbacks instance every time.
    val addressInputCallbacks = remember {
        object : BuyInputCallbacks {
            override fun onValueChanged(value: String) {
                callbacks.onAddressChanged.invoke(value)
            }

            override fun onValidationChanged(status: BuyInputValidationStatus) {
                callbacks.onAddressValidationStatusChange.invoke(status)
            }

            /**
             * A clear is reported as null, while typed text, even when empty, arrives as a String.
             */
            override fun onClear() {
                callbacks.onAddressChanged.invoke(null)
            }

            override fun onClick() {
                callbacks.onAddressInputClick.invoke()
            }

            override fun onScanClick() {
                callbacks.onScanAddress.invoke()
            }
        }
    }

    // Worked padding example: if the floating area measures 168 px on a screen with density 3.0,
    // scope.height becomes 56 dp. The column's bottom padding is then 16 + 56 = 72 dp.
    ScaffoldLayout(
        modifier = modifier
            .fillMaxSize(),
        content = { scope ->
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .imePadding()
                    // Leaves room for the bottom bar below the scrolling content
                    .padding(
                        top = 16.dp,
                        bottom = 16.dp + with(LocalDensity.current) { scope.height.toDp() }
                    )
            ) {
                // The two amount blocks sit side by side with an 8 dp gap, and an icon between
                // them.
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The send block's width is capped at 38% of the screen width minus the row's
                    // 16 dp padding on each side. On a 360 dp screen that is (360 − 32) × 0.38 ≈
                    // 124.6 dp, with a floor of 96 dp. On screens narrow enough that the cap drops
                    // below 96 dp, the floor applies.
                    AmountBlock(
                        title = stringResource(id = R.string.O3, viewState.sendCurrencyData.ticker),
                        amount = viewState.sendCurrencyData.amountText,
                        currencyName = viewState.sendCurrencyData.currencyName,
                        modifier = Modifier.widthIn(
                            min = 96.dp,
                            max = (LocalConfiguration.current.screenWidthDp.dp - 32.dp) * 0.38f
                        )
                    )
                    // Centered vertically on the row rather than top-aligned like the blocks. The
                    // extra 4 dp of top padding nudges it down.
                    Icon(
                        painter = painterResource(id = R.drawable.i),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(top = 4.dp)
                            .size(24.dp),
                        tint = AppTheme.colors.defaultIcon
                    )
                    // Only the receiving side passes network data, so only this block can show a
                    // NetworkType badge. It has a 96 dp floor and no maximum of its own.
                    AmountBlock(
                        title = stringResource(id = R.string.N3, viewState.getCurrencyData.ticker),
                        amount = viewState.getCurrencyData.amountText,
                        currencyName = viewState.getCurrencyData.currencyName,
                        modifier = Modifier.widthIn(min = 96.dp),
                        data = viewState.getCurrencyData.network
                    )
                }
                sizedSpacer(12.dp)
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The two icons overlap. The first 24 dp icon spans 0–24 dp. The 28 dp
                    // bordered circle starts at 10 dp, and its centered 24 dp icon spans 12–36 dp,
                    // so the second covers the right half of the first.
                    Box(contentAlignment = Alignment.CenterStart) {
                        GlideImage(
                            url = viewState.sendCurrencyData.iconUrl,
                            modifier = Modifier
                                .size(24.dp)
                                .clip(CircleShape),
                            errorResId = R.drawable.z
                        )
                        // The 2 dp border ring around the second icon marks the edge where it
                        // covers the first. Both images fall back to the same error drawable if
                        // loading fails.
                        Box(
                            modifier = Modifier
                                .padding(start = 10.dp)
                                .size(28.dp)
                                .border(2.dp, AppTheme.colors.border, CircleShape)
                                .clip(CircleShape)
                        ) {
                            GlideImage(
                                url = viewState.getCurrencyData.iconUrl,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .size(24.dp)
                                    .clip(CircleShape),
                                errorResId = R.drawable.z
                            )
                        }
                    }
                    // The logo is hidden only when the state is Unknown and its inner state is
                    // None. Unknown with any other inner state still renders, as does every
                    // non-Unknown state.
                    val providerLogo = viewState.providerLogoState
                    if (providerLogo !is ProviderLogoState.Unknown ||
                        providerLogo.state !is ProviderLogoState.Unknown.State.None
                    ) {
                        ProviderLogo(providerLogo)
                    }
                    // Payment methods are always shown, placed after the logo when there is one.
                    PaymentMethods(paymentMethods = viewState.paymentMethods)
                }
                sizedSpacer(24.dp)
                // The address field is always present, whatever the other optional sections show.
                BuyInputWidget(
                    params = viewState.addressState,
                    callbacks = addressInputCallbacks,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    value = "Address",
                )
                // The whole extra ID block, with its spacer, field and checkbox row, exists only
                // while extraIdState is non-null.
                val extraIdState = viewState.extraIdState
                if (extraIdState != null) {
                    val isRequired = extraIdState.isRequired
                    // Because this remember sits inside the null check, its adapter is discarded
                    // when extraIdState becomes null and rebuilt when it returns.
                    val extraIdInputCallbacks = remember {
                        object : BuyInputCallbacks {
                            override fun onValueChanged(value: String) {
                                callbacks.onExtraIdChanged.invoke(value)
                            }

                            override fun onValidationChanged(status: BuyInputValidationStatus) {
                                callbacks.onExtraIdValidationStatusChange.invoke(status)
                            }

                            override fun onClear() {
                                callbacks.onExtraIdChanged.invoke(null)
                            }

                            override fun onScanClick() {
                                callbacks.onScanExtraId.invoke()
                            }

                            /**
                             * Taps on the extra ID field trigger no screen callback, unlike the
                             * address field.
                             */
                            override fun onClick() {}
                        }
                    }
                    sizedSpacer(16.dp)
                    // The field animates in and out from the top edge as isRequired changes. The
                    // checkbox row below stays visible either way.
                    AnimatedVisibility(
                        visible = isRequired,
                        enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
                        exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top)
                    ) {
                        BuyInputWidget(
                            params = extraIdState.inputParams,
                            callbacks = extraIdInputCallbacks,
                            modifier = Modifier.padding(horizontal = 16.dp),
                            value = "ExtraId",
                            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                        )
                    }
                    // Tapping anywhere on the row sends the inverse of isRequired, the same value
                    // the checkbox itself sends. For example, when isRequired is true, a tap sends
                    // false and the field above collapses.
                    ContentButtonCustom(
                        contentPadding = PaddingValues(horizontal = 4.dp),
                        modifier = Modifier.fillMaxWidth(),
                        backgroundColor = Color.Transparent,
                        contentColor = colorResource(id = R.color.c),
                        onClick = { callbacks.onSetDestinationExtraIdRequired.invoke(!isRequired) }
                    ) {
                        // The box is checked when the extra ID is not required. So isRequired =
                        // false shows a ticked box with the field hidden.
                        Checkbox(
                            checked = !isRequired,
                            // Toggles from the current state; the checkbox's new value is not used
                            onCheckedChange = { callbacks.onSetDestinationExtraIdRequired.invoke(!isRequired) },
                            colors = CheckboxDefaults.colors(uncheckedColor = AppTheme.colors.border)
                        )
                        // The label is formatted with the extra ID's name from the state.
                        Text(
                            text = stringResource(id = R.string.g2, extraIdState.name),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.body,
                        )
                        // A 30 dp circular touch target with a ripple and the Button role. It
                        // opens the info callback without affecting the checkbox state.
                        Box(
                            modifier = Modifier
                                .size(30.dp)
                                .clip(CircleShape)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = ripple(),
                                    role = Role.Button,
                                    onClick = callbacks.onShowExtraIdRequiredInfoClick
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The visible part is an 18 dp filled circle centered inside the
                            // larger touch area.
                            Box(
                                modifier = Modifier
                                    .size(18.dp)
                                    .clip(CircleShape)
                                    .background(AppTheme.colors.backgroundSecondary),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.Q0),
                                    tint = AppTheme.colors.textSecondary
                                )
                            }
                        }
                    }
                }
                // The CPF field appears only when cpfInputState is non-null. Its adapter forwards
                // value and validation changes only.
                val cpfState = viewState.cpfInputState
                if (cpfState != null) {
                    val cpfInputCallbacks = remember {
                        object : BuyInputCallbacks {
                            override fun onValueChanged(value: String) {
                                callbacks.onCpfValueChanged.invoke(value)
                            }

                            override fun onValidationChanged(status: BuyInputValidationStatus) {
                                callbacks.onCpfValidationStatusChange.invoke(status)
                            }
                        }
                    }
                    sizedSpacer(16.dp)
                    // Opens a numeric keyboard with a Done action, unlike the address field, which
                    // passes no keyboard options here.
                    BuyInputWidget(
                        params = cpfState,
                        callbacks = cpfInputCallbacks,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        value = "Cpf",
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                    )
                    // When both the CPF field and the no-wallet button are shown, this spacer and
                    // the button's own 8 dp spacer add up to a 16 dp gap.
                    sizedSpacer(8.dp)
                }
                // Shown only when the view state sets the flag; its click goes straight to
                // onDontHaveAWallet.
                if (viewState.isDontHaveWalletButtonVisible) {
                    sizedSpacer(8.dp)
                    DontHaveAWalletButton(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(),
                        onClick = callbacks.onDontHaveAWallet
                    )
                }
            }
        },
        floatingButtons = {
            PrimaryButtonNewL(
                text = stringResource(id = R.string.l),
                modifier = Modifier
                    .smartPadding(bottom = 16.dp, horizontal = 16.dp)
                    .fillMaxWidth(),
                state = if (viewState.isConfirmButtonEnabled) {
                    // An enabled flag maps to IDLE, so the button accepts clicks and calls
                    // onGoToProviderClick.
                    ButtonState.IDLE
                } else {
                    // DISABLED is used whenever isConfirmButtonEnabled is false.
                    ButtonState.DISABLED
                },
                onClick = callbacks.onGoToProviderClick
            )
        }
    )
}

/**
 * Stacks a title, a large amount and a caption row, aligned to the start. The caption row holds
 * the currency name and, when data is non-null, a network badge.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AmountBlock(
    title: String,
    amount: String,
    currencyName: String,
    modifier: Modifier = Modifier,
    data: NetworkTypeData? = null
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.Start) {
        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body
        )
        sizedSpacer(8.dp)
        Text(
            text = amount,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title
        )
        sizedSpacer(4.dp)
        // FlowRow lets the network badge wrap below the currency name when the block's width is
        // too narrow to fit both on one line, keeping 4 dp of horizontal spacing between them.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = currencyName,
                modifier = Modifier
                    .padding(vertical = 1.dp)
                    .align(Alignment.CenterVertically),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption
            )
            // The send-side block never passes data, so the badge appears only on the get side.
            if (data != null) {
                NetworkType(data = data)
            }
        }
    }
}
