/*
 * Renders the detail screen for a refunded transaction as one column with nested scrolling. It
 * shows a status banner and the transaction id. Next come the incoming side (type, sent amount,
 * receive time, input hash link), a divider, and the refund side (refunded amount, fee, send time,
 * optional refund address, output hash link), followed by an alert. Every displayed value is read
 * from one RefundedViewState.Data. The three click callbacks are passed unchanged to their rows,
 * so the caller decides what each click does.
 */
package com.jalveno.app.features.processing.ui.refunded.compose

import com.jalveno.app.base.resources.asString
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppTheme
import com.jalveno.app.R
import com.jalveno.app.compose.common.withNestedScroll
import com.jalveno.app.compose.feature.transactions.TransactionDetail
import com.jalveno.app.compose.feature.transactions.TransactionId
import com.jalveno.app.features.processing.ui.refunded.RefundedViewState
import com.jalveno.app.features.processing.ui.shared.compose.SeeHash
import com.jalveno.app.features.processing.ui.shared.compose.TransactionInfoAlert
import com.jalveno.app.features.processing.ui.shared.compose.TransactionStatus
import com.jalveno.app.features.processing.ui.shared.compose.addresses.RefundAddress

@Composable
internal fun RefundedDetails(
    data: RefundedViewState.Data,
    onTransactionIdClick: () -> Unit,
    onInputHashClick: () -> Unit,
    onOutputHashClick: () -> Unit,
) {
    // Read once during composition and captured by the title lambdas below, which need it to
    // resolve the type text resource and the two time strings.
    val context = LocalContext.current
    // Shared horizontal inset for every row so their content lines up. SeeHash receives it as
    // horizontalPadding instead of through its modifier.
    val margin = 16.dp

    // The outer padding is vertical only. Each child adds its own horizontal margin, so the status
    // banner and id rows can use fillMaxWidth before insetting.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .withNestedScroll()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TransactionStatus(
            containerColor = colorResource(R.color.transaction_refunded),
            contentColor = colorResource(R.color.azure_900),
            iconRes = R.drawable.ic_refresh_24,
            text = stringResource(R.string.Processing_Refunded_Status),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = margin))

        // The id is given as a provider lambda, so data.id is read by TransactionId rather than
        // here. Modifier order is top gap, then full width, then the horizontal inset.
        TransactionId(
            transactionIdProvider = { data.id },
            onClick = onTransactionIdClick,
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
            .padding(horizontal = margin))

        TransactionDetail(
            text = { stringResource(R.string.Processing_TransactionType_Subtitle) },
            title = { context.asString(data.typeTextResource) },
            modifier = Modifier.padding(start = margin, top = 8.dp, end = margin))

        // The sent amount uses networkFrom and its two colour values. The refunded amount further
        // down reuses the same three, so both amounts are shown with the same network styling.
        TransactionDetail(
            text = { stringResource(R.string.TransactionDetails_YouSend_Subtitle) },
            title = { data.amountFromString },
            networkType = { data.networkFrom },
            subtitle = { data.primaryColorNetworkFrom },
            label = { data.secondaryColorNetworkFrom },
            modifier = Modifier.padding(start = margin, top = 16.dp, end = margin))

        TransactionDetail(
            text = { stringResource(R.string.Processing_FundsReceived) },
            title = { data.moneyReceivingTimeString.resolve(context) },
            modifier = Modifier.padding(start = margin, top = 16.dp, end = margin))

        // The input-hash link belongs to the incoming half. Its modifier has a top gap and full
        // width but no horizontal padding, because the margin is passed separately.
        SeeHash(
            text = stringResource(R.string.Processing_SeeInputHash),
            onClick = onInputHashClick,
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            horizontalPadding = margin)

        // Separates the incoming funds section above from the refund section below.
        Divider(
            modifier = Modifier.padding(start = margin, top = 12.dp, end = margin),
            color = colorResource(R.color.black_300),
        )

        TransactionDetail(
            text = { stringResource(R.string.Processing_RefundedAmount_Subtitle) },
            title = { data.amountRefundedString },
            networkType = { data.networkFrom },
            subtitle = { data.primaryColorNetworkFrom },
            label = { data.secondaryColorNetworkFrom },
            modifier = Modifier.padding(start = margin, top = 16.dp, end = margin))

        TransactionDetail(
            text = { stringResource(R.string.TransactionDetails_NetworkFee_Subtitle) },
            title = { data.networkFeeString },
            modifier = Modifier.padding(start = margin, top = 16.dp, end = margin))

        TransactionDetail(
            text = { stringResource(R.string.Processing_FundsSent) },
            title = { data.moneySendingTimeString.resolve(context) },
            modifier = Modifier.padding(start = margin, top = 16.dp, end = margin))

        // The refund address row appears only when refundAddressState is non-null. When it is
        // null, the output hash link follows the send time directly.
        data.refundAddressState?.let { state ->
            RefundAddress(
                state = state,
                modifier = Modifier.padding(start = margin, top = 16.dp, end = margin)
            )
        }

        SeeHash(
            text = stringResource(R.string.Processing_SeeOutputHash),
            onClick = onOutputHashClick,
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            horizontalPadding = margin)

        // The reason text is formatted with a fixed literal argument rather than a value taken
        // from data.
        TransactionInfoAlert(
            text = stringResource(R.string.Processing_Refunded_Reason, "ExchangeApp"),
            modifier = Modifier
                .padding(start = margin, top = 12.dp, end = margin)
                .fillMaxWidth(),
        )
    }
}
