package com.jalveno.app.features.exchange.ui.confirm_compose.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.compose.feature.transactions.TransactionDetails
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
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
    val state = viewState()
    Column(Modifier.fillMaxSize().background(colorResource(R.color.background))) {
        TopNav(navigationIcon = { Back(onClick = callbacks.onBack) })
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
        ) {
            ExchangeShortProgressInfoWidget(state.shortProgressInfoParams, onClick = callbacks.onShowProgressInfo)
            AddressInput(
                state = { destAddressState },
                modifier = Modifier.padding(top = 16.dp).fillMaxWidth().testTag("destAddress")
                    .onFocusChanged { if (it.isFocused) callbacks.onDestAddressClicked() },
                onClick = callbacks.onDestScanAddress,
                onValueChange = {},
            )
            state.destExtraId?.let { extraId ->
                AddressInput(
                    state = { extraId },
                    modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                    onClick = callbacks.onDestExtraIdScanAddress,
                    onValueChange = callbacks.onDestExtraIdChanged,
                )
            }
            refundAddressState?.let { refund ->
                AddressInput(
                    state = { refund },
                    modifier = Modifier.padding(top = 16.dp).fillMaxWidth()
                        .onFocusChanged { if (it.isFocused) callbacks.onRefundAddressClicked() },
                    onClick = callbacks.onRefundScanAddress,
                    onValueChange = {},
                )
            }
            state.refundExtraId?.let { extraId ->
                AddressInput(
                    state = { extraId },
                    modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                    onClick = callbacks.onRefundExtraIdScanAddress,
                    onValueChange = callbacks.onRefundExtraIdChanged,
                )
            }
            // A limit error: the amount is set to the limit with one tap.
            val limit = when (val error = state.calculationError) {
                is CalculateError.Min -> error.fixValue
                is CalculateError.Max -> error.fixValue
                else -> null
            }
            if (limit != null) {
                Text(
                    text = "$limit ${state.coinFrom}",
                    modifier = Modifier.padding(top = 8.dp),
                    color = AppTheme.colors.textNegative,
                    style = AppTheme.typography.caption,
                )
                PrimaryButtonL(
                    text = stringResource(R.string.Exchange_Confirm_FixAmount),
                    modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                    enabled = true,
                    onClick = callbacks.onFixLimitsErrorAndEditAmount,
                )
            }
            TransactionDetails(
                getState = { state.transactionDetails },
                onTransactionIdClick = {},
                modifier = Modifier.padding(top = 24.dp),
            )
        }
        PrimaryButtonL(
            text = stringResource(R.string.Exchange_Confirm_Action),
            modifier = Modifier.padding(16.dp).fillMaxWidth().testTag("confirm"),
            state = if (state.canCreateTransaction) ButtonState.IDLE else ButtonState.DISABLED,
            enabled = state.canCreateTransaction,
            loading = state.isConfirmationInProgress,
            onClick = callbacks.onConfirmButtonClicked,
        )
    }
}
