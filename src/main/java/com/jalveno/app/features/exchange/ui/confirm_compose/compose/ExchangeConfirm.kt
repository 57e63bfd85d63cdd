/*
 * Renders the exchange confirm screen from a view-state supplier, a callbacks holder and two
 * address field states that are passed in separately. Each recomposition reads the state once, and
 * that snapshot drives the whole screen. The screen is a top bar, then a pull-to-refresh area with
 * a scrolling column of inputs and details, then the confirm button below it, outside the scroll.
 * When the calculation error is a Min or Max limit, a blocking dialog is drawn over the screen.
 * Extra-id fields go through the private helper, which animates the field and flips its required
 * flag from a checkbox.
 */
package com.jalveno.app.features.exchange.ui.confirm_compose.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.pulltorefresh.CustomPullToRefresh
import com.jalveno.app.compose.common.text.TimerText
import com.jalveno.app.compose.feature.transactions.TransactionDetails
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.dialogs.AlertDialog
import com.jalveno.app.compose.ui_kit.inputs.AddressInput
import com.jalveno.app.compose.ui_kit.inputs.AddressInputState
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.features.exchange.ui.confirm_compose.ExchangeConfirmViewState
import com.jalveno.app.sdk.api.exchange.entity.CalculateError
import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeShortProgressInfoWidget
import theme.AppTheme

/**
 * The confirm step: where the coins go (and come back on a refund), what the exchange gives, and
 * the button that creates the transaction. Tapping an address field opens the address chooser;
 * its icon scans a QR code.
 */
@Composable
internal fun ExchangeConfirm(
    viewState: () -> ExchangeConfirmViewState,
    callbacks: ExchangeConfirmCallbacks,
    destAddressState: AddressInputState,
    refundAddressState: AddressInputState?,
) {
    // Because viewState is a lambda, the state is read here rather than by the caller, so
    // everything below uses this single snapshot.
    val state = viewState()
    // The refresh area is weighted to take all leftover height, so the confirm button always stays
    // at the bottom and never scrolls out of view.
    Column(Modifier.fillMaxSize().background(colorResource(R.color.background))) {
        TopNav(navigationIcon = { Back(onClick = callbacks.onBack) })
        // Pulled down, the estimate is fetched again.
        CustomPullToRefresh(
            refreshing = state.transactionDetails.showRateSkeleton,
            threshold = 16.dp,
            onRefresh = callbacks.onRefresh,
            modifier = Modifier.weight(1f),
        ) {
            // The padding comes after verticalScroll, so it belongs to the scrolled content and
            // scrolls with it instead of staying fixed around the viewport.
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            ) {
                // Shows the short progress info of the exchange; tapping it hands control to
                // onShowProgressInfo.
                ExchangeShortProgressInfoWidget(state.shortProgressInfoParams, Modifier.fillMaxWidth(), onClick = callbacks.onShowProgressInfo)
                // onValueChange is empty, so typed edits go nowhere and the shown text comes only
                // from destAddressState. Gaining focus is the trigger for onDestAddressClicked,
                // and the icon click goes to onDestScanAddress. The "destAddress" tag lets UI
                // tests find this field.
                AddressInput(
                    state = { destAddressState },
                    modifier = Modifier.padding(top = 16.dp).fillMaxWidth().testTag("destAddress")
                        .onFocusChanged { if (it.isFocused) callbacks.onDestAddressClicked() },
                    onClick = callbacks.onDestScanAddress,
                    onValueChange = {},
                )
                // The extra-id block exists only when destExtraId is non-null; inside it,
                // isDestExtraIdRequired decides whether the field itself is visible.
                state.destExtraId?.let { extraId ->
                    ExtraIdInput(
                        state = extraId,
                        name = state.destExtraIdName,
                        isRequired = state.isDestExtraIdRequired,
                        onScan = callbacks.onDestExtraIdScanAddress,
                        onValueChange = callbacks.onDestExtraIdChanged,
                        onSetRequired = callbacks.onSetDestinationExtraIdRequired,
                        onShowRequiredInfo = callbacks.onShowExtraIdRequiredInfo,
                    )
                }
                // The refund field appears only when the caller passes a refund state. It follows
                // the same rules as the destination field: focus opens the chooser, edits are
                // ignored, the icon scans.
                refundAddressState?.let { refund ->
                    AddressInput(
                        state = { refund },
                        modifier = Modifier.padding(top = 16.dp).fillMaxWidth()
                            .onFocusChanged { if (it.isFocused) callbacks.onRefundAddressClicked() },
                        onClick = callbacks.onRefundScanAddress,
                        onValueChange = {},
                    )
                }
                // This mirrors the destination extra id, but for the refund address, and it shares
                // the same info callback.
                state.refundExtraId?.let { extraId ->
                    ExtraIdInput(
                        state = extraId,
                        name = state.refundExtraIdName,
                        isRequired = state.isRefundExtraIdRequired,
                        onScan = callbacks.onRefundExtraIdScanAddress,
                        onValueChange = callbacks.onRefundExtraIdChanged,
                        onSetRequired = callbacks.onSetRefundExtraIdRequired,
                        onShowRequiredInfo = callbacks.onShowExtraIdRequiredInfo,
                    )
                }
                // Taps on the transaction id do nothing here. The timer's end is derived from
                // milliseconds: a start of 10_000 with a duration of 60_000 gives (70_000) / 1000
                // = 70 seconds. The integer division drops any leftover milliseconds. The timer is
                // shown only when refreshTimer is non-null.
                TransactionDetails(
                    getState = { state.transactionDetails },
                    onTransactionIdClick = {},
                    modifier = Modifier.padding(top = 24.dp),
                    // A fixed rate holds until its timer runs out; then the estimate is fetched again.
                    extras = {
                        state.refreshTimer?.let { timer ->
                            TimerText(
                                endTimeSeconds = (timer.startTime + timer.duration) / 1000,
                                modifier = Modifier.padding(start = 6.dp),
                                style = AppTheme.typography.caption,
                                onFinished = callbacks.onRefresh,
                            )
                        }
                    },
                )
                // The arrival block appears only when arrivalTime is set: a caption title, then
                // the range.
                state.arrivalTime?.let { arrivalTime ->
                    Text(
                        text = stringResource(R.string.Exchange_Arrival_Time_Title),
                        modifier = Modifier.padding(top = 16.dp),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.caption,
                    )
                    // The from and to values fill the two placeholders of the template.
                    Text(
                        text = stringResource(R.string.Exchange_Arrival_Time, arrivalTime.from, arrivalTime.to),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.body,
                    )
                }
            }
        }
        // canCreateTransaction drives both the visual state and enabled, so they never disagree.
        // The spinner follows isConfirmationInProgress on its own.
        PrimaryButtonL(
            text = stringResource(R.string.Exchange_Confirm_Action),
            modifier = Modifier.smartPadding(all = 16.dp).fillMaxWidth(),
            state = if (state.canCreateTransaction) ButtonState.IDLE else ButtonState.DISABLED,
            enabled = state.canCreateTransaction,
            loading = state.isConfirmationInProgress,
            onClick = callbacks.onConfirmButtonClicked,
        )
    }
    // A limit error: the amount is set to the limit here, or there and back in the calculator.
    val limitError = state.calculationError
    // Only Min and Max carry a fixValue. Every other error, or no error, gives null and no dialog.
    // For example, a Max with fixValue 2.5 fills the Max template with "2.5" followed by a space
    // and the coinFrom value.
    val limit = when (limitError) {
        is CalculateError.Min -> limitError.fixValue
        is CalculateError.Max -> limitError.fixValue
        else -> null
    }
    // The dialog is drawn after the Column, so it overlays the screen. Because it is not
    // dismissible, it stays until one of its two actions changes calculationError to something
    // other than a limit.
    if (limit != null) {
        AlertDialog(
            title = stringResource(R.string.Exchange_Confirm_Dialog_Error_Limit_Title),
            message = stringResource(
                if (limitError is CalculateError.Max) R.string.Exchange_Confirm_Dialog_Error_Max_BodyTemplate
                else R.string.Exchange_Confirm_Dialog_Error_Min_BodyTemplate,
                "$limit ${state.coinFrom}",
            ),
            primaryText = stringResource(R.string.Exchange_Confirm_Dialog_Error_Limit_Action_Confirm),
            secondaryText = stringResource(R.string.Exchange_Confirm_Dialog_Error_Limit_Action_Edit),
            dismissible = false,
            onPrimaryClick = callbacks.onFixLimitsError,
            onSecondaryClick = callbacks.onFixLimitsErrorAndEditAmount,
        )
    }
}

/**
 * An extra id (memo, tag ...) field, shown while the address needs one; the box below says the
 * wallet has none (it hides the field) and its icon tells what the extra id is for.
 */
@Composable
private fun ExtraIdInput(
    state: AddressInputState,
    name: String,
    isRequired: Boolean,
    onScan: () -> Unit,
    onValueChange: (String) -> Unit,
    onSetRequired: (Boolean) -> Unit,
    onShowRequiredInfo: (String) -> Unit,
) {
    // A required field fades in and grows from its top edge; when it stops being required, it
    // shrinks back toward the top and fades out.
    AnimatedVisibility(
        visible = isRequired,
        enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
        exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
    ) {
        // Unlike the address fields above, this one passes edits through onValueChange, so the
        // extra id is typed here; the icon scans it.
        AddressInput(
            state = { state },
            modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
            onClick = onScan,
            onValueChange = onValueChange,
        )
    }
    // Tapping the whole row and tapping the checkbox send the same negated flag, so either one
    // toggles it.
    ContentButtonCustom(
        contentPadding = PaddingValues(end = 8.dp),
        modifier = Modifier.padding(top = 3.dp).fillMaxWidth(),
        backgroundColor = Color.Transparent,
        contentColor = AppTheme.colors.textPrimary,
        showBorder = false,
        onClick = { onSetRequired(!isRequired) },
    ) {
        // The box reads as "not required", hence the negation. With isRequired true, the box is
        // unchecked; tapping sends false, which hides the field and checks the box.
        Checkbox(
            checked = !isRequired,
            onCheckedChange = { onSetRequired(!isRequired) },
            colors = CheckboxDefaults.colors(uncheckedColor = AppTheme.colors.border),
        )
        // The name, such as memo or tag, fills the label template.
        Text(
            text = stringResource(R.string.Exchange_Confirm_ExtraIdNotRequired, name),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.label,
        )
        // The name is passed along so the info shown matches the field's kind.
        IconButton(onClick = { onShowRequiredInfo(name) }) {
            Icon(painterResource(R.drawable.ic_question_mark), tint = colorResource(R.color.black_600))
        }
    }
}
