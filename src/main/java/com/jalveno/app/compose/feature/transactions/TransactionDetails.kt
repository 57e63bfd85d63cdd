/*
 * Lays out a column of transaction details: a heading, an optional tappable transaction id, the
 * amount sent, the rate, up to three optional fee rows, a divider and the amount received. State
 * comes through the getState provider, which is called again at each read. Whether an optional row
 * exists is decided from the state read during composition, while each row's values and skeleton
 * flags are passed as lambdas that read state only when they are invoked. Each row gets a fixed
 * skeleton size next to its own skeleton flag from state.
 */
package com.jalveno.app.compose.feature.transactions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import theme.AppTheme
import theme.withDefaults

/**
 * getState must return the current TransactionDetailsState each time it is called, because it is
 * read many times per composition. The extras slot is passed only to the rate row as its extra
 * content, and by default it adds nothing.
 */
@Composable
fun TransactionDetails(
    getState: () -> TransactionDetailsState,
    onTransactionIdClick: () -> Unit,
    modifier: Modifier = Modifier,
    extras: @Composable () -> Unit = {}
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.S3),
            modifier = Modifier.padding(
                horizontal = 16.dp,
            ),
            color = colorResource(R.color.i),
            style = AppTheme.typography.title,
        )

        // The id row is composed only when id is non-null. Its provider returns the id captured at
        // this composition and does not call getState again.
        getState().id?.let { transactionId ->
            TransactionId(
                transactionIdProvider = { transactionId },
                onClick = onTransactionIdClick,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            )
        }

        // The sending network and its two colours are passed as networkType, subtitle and label.
        // The skeleton for this row is 126 by 18 dp.
        TransactionDetail(
            text = { stringResource(R.string.U3) },
            title = { getState().amountFromString },
            // Sits closer to the transaction id button when it is shown
            modifier = Modifier.padding(
                start = 16.dp,
                top = if (getState().id != null) 8.dp else 16.dp,
                end = 16.dp,
            ),
            networkType = { getState().networkFrom },
            iconRes = { R.drawable.T0 },
            isFlagged = { getState().showAmountFromSkeleton },
            skeletonSize = DpSize(126.dp, 18.dp),
            subtitle = { getState().primaryColorNetworkFrom },
            label = { getState().secondaryColorNetworkFrom },
        )

        // The rate row takes no network or colour values. Its skeleton is wider, at 212 by 18 dp,
        // than the 126 dp used by every other row.
        TransactionDetail(
            text = { stringResource(R.string.Q3) },
            title = { getState().rateString },
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            iconRes = { R.drawable.F },
            extraContent = extras,
            isFlagged = { getState().showRateSkeleton },
            skeletonSize = DpSize(212.dp, 18.dp),
        )

        // The processing fee row appears only when processingFeeString is non-null. Its title
        // keeps the string read here, while its skeleton flag is read again from state.
        getState().processingFeeString?.let { fee ->
            TransactionDetail(
                text = { stringResource(R.string.r2) },
                title = { fee },
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                iconRes = { R.drawable.R },
                isFlagged = { getState().showProcessingFeeStringSkeleton },
                skeletonSize = DpSize(126.dp, 18.dp),
            )
        }

        // The label comes from the fee's own string resource id rather than a fixed one. For
        // example, a fee with a feeWithoutDiscountString gets that text struck through after the
        // fee; otherwise the extra content is an empty composable.
        getState().exchangeFee?.let { fee ->
            TransactionDetail(
                text = { stringResource(fee.feeSubtitleId) },
                title = { fee.feeString },
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                extraContent = fee.feeWithoutDiscountString?.let { feeWithoutDiscountString ->
                    @Composable {
                        // The 6 dp start padding separates the struck-through pre-discount fee
                        // from the fee before it.
                        Text(
                            text = feeWithoutDiscountString,
                            modifier = Modifier
                                .padding(
                                    start = 6.dp,
                                ),
                            color = colorResource(R.color.g),
                            textDecoration = TextDecoration.LineThrough,
                            style = AppTheme.typography.caption.withDefaults(),
                        )
                    }
                } ?: {},
                iconRes = { R.drawable.R },
                isFlagged = { getState().showExchangeFeeSkeleton },
                skeletonSize = DpSize(126.dp, 18.dp),
            )
        }

        // The network fee row follows the same pattern as the processing fee row: it is present
        // only for a non-null string and uses a 126 by 18 dp skeleton.
        getState().networkFeeString?.let { fee ->
            TransactionDetail(
                text = { stringResource(R.string.R3) },
                title = { fee },
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                iconRes = { R.drawable.R },
                isFlagged = { getState().showNetworkFeeStringSkeleton },
                skeletonSize = DpSize(126.dp, 18.dp),
            )
        }

        // The divider uses the same 16 dp side and top padding as the rows, and it separates the
        // sending-side rows from the received amount below.
        Divider(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = colorResource(R.color.d),
        )

        // Unlike the fixed icons above, this icon id is read from state. With no amount before
        // discount, nothing follows the amount.
        TransactionDetail(
            text = { stringResource(R.string.T3) },
            title = { getState().amountToString },
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            extraContent = getState().amountToWithoutDiscountString?.let { rate ->
                @Composable {
                    // The value named rate here holds the received amount before discount. Its
                    // colour, strike-through and 6 dp padding match the exchange fee's
                    // pre-discount text.
                    Text(
                        text = rate,
                        modifier = Modifier
                            .padding(
                                start = 6.dp,
                            ),
                        color = colorResource(R.color.g),
                        textDecoration = TextDecoration.LineThrough,
                        style = AppTheme.typography.caption.withDefaults(),
                    )
                }
            } ?: {},
            networkType = { getState().networkTo },
            iconRes = { getState().amountToIconId },
            isFlagged = { getState().showAmountToSkeleton },
            skeletonSize = DpSize(126.dp, 18.dp),
            subtitle = { getState().primaryColorNetworkTo },
            label = { getState().secondaryColorNetworkTo },
        )
    }
}
