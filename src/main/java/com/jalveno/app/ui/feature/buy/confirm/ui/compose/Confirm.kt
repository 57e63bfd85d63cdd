/*
 * Builds the confirm step of the buy flow as one composable tree that reads a ConfirmViewState
 * through a lambda and reports every user action through ConfirmCallbacks. The screen stacks a top
 * bar and an animated progress widget above a pull-to-refresh area. That area holds a scrolling
 * form with the destination address, an optional extra id and an optional number field, followed
 * by transaction details, provider and payment methods, while the confirm button stays pinned in
 * the bottom bar. ProviderLogoLabel decides whether the caption above the provider logo appears.
 * The composables hold no state of their own beyond scroll, focus and swipe state; every change
 * comes back as a new view state.
 */
package com.jalveno.app.ui.feature.buy.confirm.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.common.tooltip.TooltipPopup
import com.jalveno.app.compose.feature.buy.PaymentMethods
import com.jalveno.app.compose.feature.buy.ProviderLogo
import com.jalveno.app.compose.feature.buy.ProviderLogoState
import com.jalveno.app.compose.feature.transactions.TransactionDetails
import com.jalveno.app.compose.ui_kit.alerts.Alert
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.inputs.AddressInput
import com.jalveno.app.compose.ui_kit.inputs.AddressInputButton
import com.jalveno.app.compose.ui_kit.inputs.AddressInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInput
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.buy.confirm.R
import com.jalveno.app.ui.feature.buy.confirm.ui.ConfirmViewState
import com.jalveno.app.widget.buywalletaddress.ui.compose.DontHaveAWalletButton
import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeShortProgressInfoWidget
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import theme.AppTheme
import theme.withDefaults

/**
 * viewState is a lambda, so each viewState() call reads the current state where it is made, and
 * children that get a lambda such as { viewState().addressState } read it themselves. addressState
 * is a separate parameter and only feeds the extra id input, while the address button uses
 * viewState().addressState.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun Confirm(
    viewState: () -> ConfirmViewState,
    addressState: AddressInputState,
    callbacks: ConfirmCallbacks
) {
    // testTagsAsResourceId on the root exposes the test tags of the whole subtree as resource ids,
    // so UI automation can find the screen's elements by id.
    Column(
        modifier = Modifier
            .semantics {
                testTagsAsResourceId = true
            }
            .background(color = colorResource(R.color.a))
    ) {
        TopNav(
            middleContent = MiddleContent.Title(R.string.i.spannableString),
            navigationIcon = {
                Back(callbacks.onBack)
            }
        )
        // The progress widget expands down from the top edge and shrinks back toward it, so the
        // content below slides instead of jumping when isF2CProgressBarVisible changes.
        AnimatedVisibility(
            visible = viewState().isF2CProgressBarVisible,
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
            exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top)
        ) {
            ExchangeShortProgressInfoWidget(
                params = viewState().shortProgressInfoParams,
                modifier = Modifier.fillMaxWidth(),
                onClick = callbacks.onShowProgressInfo
            )
        }
        // weight(1F) gives the refresh area all the height left under the top bar and the progress
        // widget. The indicator follows refreshState.isRefreshing, and pulling is allowed only
        // while refreshState.canRefresh is true.
        SwipeRefresh(
            state = rememberSwipeRefreshState(viewState().refreshState.isRefreshing),
            onRefresh = callbacks.onRefresh,
            modifier = Modifier.weight(1F),
            swipeEnabled = viewState().refreshState.canRefresh,
            indicator = { state, trigger ->
                SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
            }
        ) {
            // The first lambda is the bottom bar with the confirm button, and the content lambda
            // receives that bar's measured size in pixels. For example, a 210 px tall bar at
            // density 3 converts to 70 dp, so the form gets 16 + 70 = 86 dp of bottom padding.
            ScaffoldLayout(
                Modifier.fillMaxSize(),
                {
                    // The button is always enabled. A non-null actionButtonTooltipText turns a tap
                    // into showing that text in a popup instead of confirming, and when the text
                    // is null the tooltip has no content.
                    TooltipPopup(
                        content = { modifier, showTooltip ->
                            PrimaryButtonL(
                                text = stringResource(R.string.e),
                                modifier = modifier
                                    .optionalPadding(bottom = 16.dp, horizontal = 16.dp)
                                    .fillMaxWidth(),
                                state = viewState().confirmButtonState,
                                enabled = true,
                                onClick = {
                                    if (viewState().actionButtonTooltipText != null) {
                                        // Confirmation stays blocked for as long as the view state
                                        // carries tooltip text, so onConfirm can only fire once
                                        // that text is null.
                                        showTooltip()
                                    } else {
                                        callbacks.onConfirm()
                                    }
                                }
                            )
                        },
                        tooltip = {
                            viewState().actionButtonTooltipText?.let { text ->
                                Text(
                                    text = asString(text),
                                    modifier = Modifier
                                        .padding(horizontal = 13.dp)
                                        .padding(vertical = 9.dp),
                                    color = colorResource(R.color.a),
                                    style = AppTheme.typography.bodyMedium.withDefaults()
                                )
                            }
                        }
                    )
                }
            ) { bottomBarSize ->
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        // keeps the last items above the bottom bar
                        .optionalPadding(
                            top = 16.dp,
                            bottom = 16.dp + with(LocalDensity.current) { bottomBarSize.toDpSize().height }
                        )
                ) {
                    // A tap on the field body goes to onPickAddress and a tap on its icon goes to
                    // onScanAddress; the button reads the address state through its own lambda.
                    AddressInputButton(
                        stateProvider = { viewState().addressState },
                        modifier = Modifier.padding(horizontal = 16.dp),
                        onClick = callbacks.onPickAddress,
                        onIconClick = callbacks.onScanAddress
                    )
                    // The warning alert is shown only while isAddressWarningVisible is true and
                    // sits 10 dp under the address.
                    if (viewState().isAddressWarningVisible) {
                        Alert(
                            backgroundColor = colorResource(R.color.h),
                            iconRes = R.drawable.d,
                            text = stringResource(R.string.f),
                            modifier = Modifier.optionalPadding(top = 10.dp, horizontal = 16.dp),
                            textStyle = AppTheme.typography.body
                        )
                    }
                    // The wallet help button is shown only while isDontHaveAWalletVisible is true.
                    if (viewState().isDontHaveAWalletVisible) {
                        DontHaveAWalletButton(
                            modifier = Modifier
                                .optionalPadding(top = 8.dp, horizontal = 16.dp)
                                .fillMaxWidth(),
                            onClick = callbacks.onDontHaveAWallet
                        )
                    }
                    // The extra id block exists only when extraIdState is non-null; with null,
                    // neither the input nor its checkbox row is composed.
                    val state = viewState().extraIdState
                    if (state != null) {
                        // isExtraIdRequired is read once, so the input's visibility, the checkbox
                        // and both click handlers all work from the same value within one
                        // composition.
                        val isExtraIdRequired = viewState().isExtraIdRequired
                        Column(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            val focusManager = LocalFocusManager.current
                            val keyboardController = LocalSoftwareKeyboardController.current
                            // The input animates in and out with the required flag, while the
                            // checkbox row below it stays visible.
                            AnimatedVisibility(
                                visible = isExtraIdRequired,
                                enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
                                exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top)
                            ) {
                                // The value comes from the addressState parameter. The Done action
                                // hides the soft keyboard and clears focus, the icon tap goes to
                                // onScanExtraId and each edit goes to onExtraIdChanged.
                                AddressInput(
                                    state = { addressState },
                                    modifier = Modifier
                                        .padding(top = 16.dp)
                                        .padding(horizontal = 16.dp),
                                    imeAction = ImeAction.Done,
                                    keyboardActions = KeyboardActions(
                                        onDone = {
                                            keyboardController?.hide()
                                            focusManager.clearFocus()
                                        }
                                    ),
                                    onClick = callbacks.onScanExtraId,
                                    onValueChange = callbacks.onExtraIdChanged
                                )
                            }
                            // The checkbox is checked when the extra id is not required. For
                            // example, with isExtraIdRequired true the box is unchecked and the
                            // input shows, and a tap on the row or the box sends
                            // onSetDestinationExtraIdRequired(false). The input then hides once
                            // the new state arrives. The checkbox's own boolean argument is
                            // ignored, so both paths always send the negation of the snapshot.
                            ContentButtonCustom(
                                contentPadding = PaddingValues(end = 8.dp),
                                modifier = Modifier
                                    .padding(top = 3.dp)
                                    .padding(horizontal = 3.dp),
                                backgroundColor = Color.Transparent,
                                contentColor = colorResource(R.color.b),
                                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                                verticalAlignment = Alignment.CenterVertically,
                                onClick = {
                                    callbacks.onSetDestinationExtraIdRequired(!isExtraIdRequired)
                                },
                                content = {
                                    Checkbox(
                                        checked = !isExtraIdRequired,
                                        onCheckedChange = { callbacks.onSetDestinationExtraIdRequired(!isExtraIdRequired) },
                                        colors = CheckboxDefaults.colors(uncheckedColor = colorResource(R.color.d))
                                    )
                                    Text(
                                        text = stringResource(R.string.v, viewState().extraIdState?.name.orEmpty()),
                                        color = colorResource(R.color.g),
                                        style = AppTheme.typography.label
                                    )
                                    ContentButtonCustom(
                                        contentPadding = PaddingValues(0.dp),
                                        modifier = Modifier.padding(start = 8.dp).size(18.dp),
                                        backgroundColor = colorResource(R.color.c),
                                        contentColor = colorResource(R.color.e),
                                        horizontalArrangement = Arrangement.spacedBy(9.dp, Alignment.Start),
                                        verticalAlignment = Alignment.CenterVertically,
                                        onClick = { callbacks.onShowExtraIdRequiredInfo(viewState().extraIdState?.name.orEmpty()) },
                                        content = {
                                            Icon(
                                                painter = painterResource(R.drawable.k),
                                                contentDescription = null
                                            )
                                        }
                                    )
                                }
                            )
                        }
                    }
                    // Optional text field, shown with a divider only when the view state provides
                    // it. Edits go to onCPFValueChanged.
                    val textInput = viewState().cpfInputState
                    if (textInput != null) {
                        val keyboardController = LocalSoftwareKeyboardController.current
                        val focusManager = LocalFocusManager.current
                        Divider(
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                            color = colorResource(R.color.c)
                        )
                        // Uses a number keyboard. onDone hides the keyboard and clears focus, the
                        // same as the extra id input.
                        TextInput(
                            state = textInput,
                            modifier = Modifier.padding(16.dp),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Default
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    keyboardController?.hide()
                                    focusManager.clearFocus()
                                }
                            ),
                            onValueChange = callbacks.onCPFValueChanged
                        )
                    }
                    // The details block reads detailsState through its own lambda, and a tap on
                    // the transaction id does nothing on this screen.
                    TransactionDetails(
                        getState = { viewState().detailsState },
                        onTransactionIdClick = {},
                        modifier = Modifier.padding(top = 24.dp)
                    )
                    // The label gets the logo state as a lambda and decides by itself whether to
                    // appear above the logo.
                    ProviderLogoLabel(
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        providerLogo = { viewState().providerLogoState }
                    )
                    // Unlike the label, the logo gets the state value read here, so it follows
                    // this scope's recomposition.
                    ProviderLogo(
                        viewState().providerLogoState,
                        Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp)
                    )
                    // A fixed caption from resources sits between the provider logo and the
                    // payment methods.
                    Text(
                        text = stringResource(R.string.g),
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        color = colorResource(R.color.e),
                        style = AppTheme.typography.caption.withDefaults()
                    )
                    // Payment methods are the last item in the scrolling column, above the bottom
                    // padding that clears the bottom bar.
                    PaymentMethods(
                        viewState().paymentMethods,
                        Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp)
                    )
                }
            }
        }
    }
}

/**
 * Shows the caption for the provider logo unless there is nothing to label. The state is read once
 * and used for the single check.
 */
@Composable
private fun ProviderLogoLabel(
    modifier: Modifier = Modifier,
    providerLogo: () -> ProviderLogoState,
) {
    val state = providerLogo()
    // The check fails, and the caption is hidden, only for Unknown with state None. Known logos
    // and Unknown logos that carry Data both get the caption.
    if (state !is ProviderLogoState.Unknown || state.state !is ProviderLogoState.Unknown.State.None) {
        Text(
            text = stringResource(R.string.h),
            modifier = modifier,
            color = colorResource(R.color.e),
            style = AppTheme.typography.caption.withDefaults()
        )
    }
}
