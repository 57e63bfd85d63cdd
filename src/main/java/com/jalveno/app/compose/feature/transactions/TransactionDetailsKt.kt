package com.jalveno.app.compose.feature.transactions

import a3.Modifier
import androidx.compose.runtime.Composable
import b2.Divider
import b2.Text
import com.jalveno.app.compose.R
import resources.colorResource
import resources.stringResource
import g1.Column
import g1.fillMaxWidth
import g1.padding
import app.theme.AppTheme
import app.theme.defaultTextStyle
import u4.TextDecoration
import w4.DpSize
import w4.dp

/**
 * Reads state through getState so each row's lambdas fetch the current values. Rows for the
 * transaction id and each fee are left out when their value is null.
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
            style = AppTheme.typography.sectionTitle,
        )

        // The button is left out entirely when there is no transaction id. The id is captured
        // here, so the button's lambda returns this value.
        getState().transactionId?.let { transactionId ->
            TransactionIdButton(
                transactionId = { transactionId },
                onBlueButtonClick = onTransactionIdClick,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                paddingHorizontal = 16.dp,
            )
        }

        TransactionDetail(
            label = { stringResource(R.string.U3) },
            value = { getState().amountFromString },
            // Sits closer to the transaction id button when it is shown
            modifier = Modifier.padding(
                start = 16.dp,
                top = if (getState().transactionId != null) 8.dp else 16.dp,
                end = 16.dp,
            ),
            secondaryValue = { getState().networkFrom },
            iconRes = { R.drawable.T0 },
            showSkeleton = { getState().showRateSkeleton },
            skeletonSize = DpSize(126.dp, 18.dp),
            extraValue = { getState().fromExtraValue },
            extraSubValue = { getState().fromExtraSubValue },
        )

        // The caller's extras slot renders inside this info row only.
        TransactionDetail(
            label = { stringResource(R.string.Q3) },
            value = { getState().infoString },
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            iconRes = { R.drawable.F },
            content = extras,
            showSkeleton = { getState().showInfoSkeleton },
            skeletonSize = DpSize(212.dp, 18.dp),
        )

        // The fee is captured when this row is built, while the skeleton flag is still read from
        // state on each call.
        getState().processingFeeString?.let { fee ->
            TransactionDetail(
                label = { stringResource(R.string.r2) },
                value = { fee },
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                iconRes = { R.drawable.R },
                showSkeleton = { getState().showProcessingFeeStringSkeleton },
                skeletonSize = DpSize(126.dp, 18.dp),
            )
        }

        // The label resource comes from the fee itself, so different exchange fee kinds can show
        // their own title.
        getState().exchangeFee?.let { fee ->
            TransactionDetail(
                label = { stringResource(fee.feeSubtitleId) },
                value = { fee.feeString },
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                subtitle = fee.feeWithoutDiscountString?.let { feeWithoutDiscountString ->
                    @Composable {
                        // Shows the fee before discount, struck through next to the current fee.
                        // When there is no such value, the subtitle is an empty composable.
                        Text(
                            text = feeWithoutDiscountString,
                            modifier = Modifier
                                .padding(
                                    start = 6.dp,
                                ),
                            color = colorResource(R.color.g),
                            textDecoration = TextDecoration.LineThrough,
                            style = AppTheme.typography.caption.defaultTextStyle(),
                        )
                    }
                } ?: {},
                iconRes = { R.drawable.R },
                showSkeleton = { getState().showExchangeFeeSkeleton },
                skeletonSize = DpSize(126.dp, 18.dp),
            )
        }

        getState().networkFeeString?.let { fee ->
            TransactionDetail(
                label = { stringResource(R.string.R3) },
                value = { fee },
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                iconRes = { R.drawable.R },
                showSkeleton = { getState().showNetworkFeeStringSkeleton },
                skeletonSize = DpSize(126.dp, 18.dp),
            )
        }

        // Separates the sent amount and fee rows from the received amount below.
        Divider(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = colorResource(R.color.d),
        )

        // Unlike the fixed icons above, this icon id is read from state. With no rate string, the
        // subtitle is empty.
        TransactionDetail(
            label = { stringResource(R.string.T3) },
            value = { getState().amountToString },
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            subtitle = getState().rateString?.let { rate ->
                @Composable {
                    Text(
                        text = rate,
                        modifier = Modifier
                            .padding(
                                start = 6.dp,
                            ),
                        color = colorResource(R.color.g),
                        textDecoration = TextDecoration.LineThrough,
                        style = AppTheme.typography.caption.defaultTextStyle(),
                    )
                }
            } ?: {},
            secondaryValue = { getState().networkTo },
            iconRes = { getState().amountToIconId },
            showSkeleton = { getState().showAmountToSkeleton },
            skeletonSize = DpSize(126.dp, 18.dp),
            extraValue = { getState().toExtraValue },
            extraSubValue = { getState().toExtraSubValue },
        )
    }
}
