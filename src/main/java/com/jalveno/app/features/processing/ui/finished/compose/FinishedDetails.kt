package com.jalveno.app.features.processing.ui.finished.compose

import com.jalveno.app.base.resources.asString
import android.content.Context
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.compose.common.withNestedScroll
import com.jalveno.app.compose.feature.transactions.TransactionDetail
import com.jalveno.app.compose.feature.transactions.TransactionId
import com.jalveno.app.compose.ui_kit.badges.Badges
import com.jalveno.app.features.processing.ui.finished.FinishedViewState
import com.jalveno.app.features.processing.ui.shared.compose.SeeHash
import com.jalveno.app.features.processing.ui.shared.compose.TransactionStatus
import com.jalveno.app.features.processing.ui.shared.compose.addresses.DestinationAddress
import com.jalveno.app.widget.feedback.rate.FeedbackRateWidget
import com.jalveno.app.widget.feedback.rate.FeedbackRateWidgetParams
import theme.AppTheme

/**
 * Renders the finished-transaction screen as one vertical list of rows read from a
 * FinishedViewState.Data; every click is forwarded to the caller through the callback parameters,
 * and no state is kept here.
 */
@Composable
internal fun FinishedDetails(
    data: FinishedViewState.Data,
    onTransactionIdClick: () -> Unit,
    onInputHashClick: () -> Unit,
    onOutputHashClick: () -> Unit,
    onFeedbackClose: () -> Unit,
    onBadgesClick: () -> Unit
) {
    // The context is read once during composition so that non-composable helpers and the title
    // lambdas can resolve the text values held in data.
    val context = LocalContext.current
    // Modifiers apply in order, so the background covers the 16dp vertical padding as well as the
    // rows inside it.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.background(
            color = AppTheme.colors.background
        ).withNestedScroll().padding(vertical = 16.dp)
    ) {
        // The status banner always shows the finished state, with fixed colours, icon and text; it
        // has a smaller bottom gap (8dp) than its sides.
        TransactionStatus(
            containerColor = colorResource(R.color.transaction_finished),
            contentColor = colorResource(R.color.green_900),
            iconRes = R.drawable.ic_done,
            text = stringResource(R.string.Processing_Finished_Status),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp
                )
        )
        // The badges row is left out entirely when the list is empty, so no 16dp padding block is
        // left behind.
        if (data.badges.isNotEmpty()) {
            Badges(
                modifier = Modifier.padding(all = 16.dp),
                badges = data.badges,
                onClick = onBadgesClick,
            )
        }
        // Padding the top first, then filling the width, then padding horizontally makes the row
        // span the screen while its content sits 16dp in from each edge.
        TransactionId(
            transactionIdProvider = data::id,
            onClick = onTransactionIdClick,
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
            .padding(horizontal = 16.dp))
        // Despite the helper's name, this title is the text resolved from data.typeTextResource
        // and appears under the transaction-type subtitle.
        TransactionDetail(
            text = { stringResource(R.string.Processing_TransactionType_Subtitle) },
            title = { getSendAmountText(data, context) },
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp
                )
        )
        // Property references are passed instead of values, so the detail reads the amount and the
        // sending network's name and colours from data when it needs them.
        TransactionDetail(
            text = { stringResource(R.string.TransactionDetails_YouSend_Subtitle) },
            title = data::amountFromString,
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp
                ),
            networkType = data::networkFrom,
            subtitle = data::primaryColorNetworkFrom,
            label = data::secondaryColorNetworkFrom
        )
        // The funds-received title is resolved through getFundsReceivedText using the context
        // captured above.
        TransactionDetail(
            text = { stringResource(R.string.Processing_FundsReceived) },
            title = { getFundsReceivedText(data, context) },
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp
                )
        )
        // The exchange fee row appears only when exchangeFeeString is non-null; its subtitle
        // resource id also comes from data, so the label can change with the data.
        data.exchangeFeeString?.let {
            TransactionDetail(
                text = { stringResource(data.exchangeFeeSubtitleId) },
                title = { it },
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp
                    )
            )
        }
        // Like the exchange fee, the network fee row is skipped when networkFeeString is null, but
        // its subtitle is a fixed resource.
        data.networkFeeString?.let { networkFee ->
            TransactionDetail(
                text = { stringResource(R.string.TransactionDetails_NetworkFee_Subtitle) },
                title = { networkFee },
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp
                    )
            )
        }
        // The exchange rate row is always shown and reads rateString lazily.
        TransactionDetail(
            text = { stringResource(R.string.TransactionDetails_ExchangeRate_Subtitle) },
            title = data::rateString,
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp
                )
        )
        // Opens the input hash through onInputHashClick; the 16dp inset is passed as
        // horizontalPadding rather than as a modifier.
        SeeHash(
            text = stringResource(R.string.Processing_SeeInputHash),
            onClick = onInputHashClick,
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            horizontalPadding = 16.dp
        )
        // The feedback widget is built from the transaction id, uses optionalPadding instead of
        // plain padding, draws a 16dp-inset divider as its content and reports dismissal through
        // onFeedbackClose.
        FeedbackRateWidget(
            params = FeedbackRateWidgetParams(data.id),
            modifier = Modifier.optionalPadding(
                top = 12.dp,
                bottom = 8.dp,
                horizontal = 16.dp
            ),
            content = { drawDivider(padding = 16.dp) },
            onClose = onFeedbackClose
        )

        // Mirrors the "You send" row for the receiving side, taking the amount and network details
        // from the To properties.
        TransactionDetail(
            text = { stringResource(R.string.TransactionDetails_YouGet_Subtitle) },
            title = data::amountToString,
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp
                ),
            networkType = data::networkTo,
            subtitle = data::primaryColorNetworkTo,
            label = data::secondaryColorNetworkTo
        )
        // The sending time is resolved inline with the captured context, unlike the receiving
        // time, which goes through a helper.
        TransactionDetail(
            text = { stringResource(R.string.Processing_FundsSent) },
            title = { data.moneySendingTimeString.resolve(context) },
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp
                )
        )

        // The destination address block receives its state object whole and gets the same 16dp
        // side and top spacing as the detail rows.
        DestinationAddress(
            state = data.destinationAddressState,
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp
                )
        )

        // Same layout as the input hash link, but it opens the output hash.
        SeeHash(
            text = stringResource(R.string.Processing_SeeOutputHash),
            onClick = onOutputHashClick,
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            horizontalPadding = 16.dp
        )
    }
}

/**
 * Draws a horizontal divider inset by padding on both sides; its only caller here passes 16dp.
 */
@Composable
private fun drawDivider(padding: Dp) {
    // The fixed 12dp top gap separates the divider from whatever comes above it inside the widget.
    Divider(
        modifier = Modifier.padding(
            start = padding,
            end = padding,
            top = 12.dp
        ),
        color = colorResource(R.color.black_300)
    )
}

/**
 * Turns the receiving-time value into a display string with the given context.
 */
private fun getFundsReceivedText(data: FinishedViewState.Data, context: Context): String =
    data.moneyReceivingTimeString.resolve(context)

/**
 * Looks up the transaction-type text from typeTextResource through the asString extension on
 * Context.
 */
private fun getSendAmountText(data: FinishedViewState.Data, context: Context): String =
    context.asString(data.typeTextResource)
