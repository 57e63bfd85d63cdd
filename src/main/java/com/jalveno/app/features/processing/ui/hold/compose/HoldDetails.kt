/*
 * Builds the on-hold processing screen as a single column: status badge, transaction id, type,
 * amount sent, time funds arrive, a hash link, then, below a divider, the expected amount and a
 * KYC box. Every value comes from HoldViewState.Data. The four click callbacks pass unchanged to
 * the rows that use them, so the caller keeps all state and click handling.
 */
package com.jalveno.app.features.processing.ui.hold.compose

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
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.compose.common.withNestedScroll
import com.jalveno.app.compose.feature.transactions.TransactionDetail
import com.jalveno.app.compose.feature.transactions.TransactionId
import com.jalveno.app.features.processing.ui.hold.HoldViewState
import com.jalveno.app.features.processing.ui.shared.compose.SeeHash
import com.jalveno.app.features.processing.ui.shared.compose.TransactionStatus
import theme.AppTheme

@Composable
fun HoldDetails(
    data: HoldViewState.Data,
    onTransactionIdClick: () -> Unit,
    onSeeHashClick: () -> Unit,
    onKycClick: () -> Unit,
    onEmailClick: () -> Unit,
) {
    // Read once at composable level because the type and receive-time titles need a Context for
    // getString and resolve inside their lambdas.
    val context = LocalContext.current
    // Background precedes padding in the chain, so the 16 dp top and bottom padding is also filled
    // with the theme background.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .withNestedScroll()
            .padding(top = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TransactionStatus(
            containerColor = colorResource(id = R.color.transaction_hold),
            contentColor = colorResource(id = R.color.purple_900),
            iconRes = R.drawable.ic_square,
            text = stringResource(id = R.string.Processing_Hold_Status),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp))
        // data::id is a bound reference, so TransactionId reads the id only when it calls the
        // provider; padding(top) before fillMaxWidth keeps the 8 dp gap outside, while the later
        // horizontal padding insets content within the full width.
        TransactionId(
            transactionIdProvider = data::id,
            onClick = onTransactionIdClick,
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
            .padding(horizontal = 16.dp))
        // Text and title go in as lambdas, so each string is produced only when the row invokes
        // it.
        TransactionDetail(
            text = { stringResource(R.string.Processing_TransactionType_Subtitle) },
            title = { data.typeTextResource.getString(context) },
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp))
        // Sending side: amount, network and both colour values come from the From properties,
        // mirrored by the To row after the divider.
        TransactionDetail(
            text = { stringResource(R.string.TransactionDetails_YouSend_Subtitle) },
            title = data::amountFromString,
            networkType = data::networkFrom,
            subtitle = data::primaryColorNetworkFrom,
            label = data::secondaryColorNetworkFrom,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp))
        TransactionDetail(
            text = { stringResource(R.string.Processing_FundsReceived) },
            title = { data.moneyReceivingTimeString.resolve(context) },
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp))
        // Unlike the surrounding rows, the 16 dp inset is passed as horizontalPadding rather than
        // through the modifier.
        SeeHash(
            text = stringResource(id = R.string.Processing_SeeInputHash),
            onClick = onSeeHashClick,
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            horizontalPadding = 16.dp)
        // Start and end padding keep the divider aligned with the 16 dp row insets.
        Divider(
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
            color = colorResource(id = R.color.black_300),
        )
        TransactionDetail(
            text = { stringResource(R.string.Processing_ExpectedAmount_Subtitle) },
            title = data::amountToString,
            networkType = data::networkTo,
            subtitle = data::primaryColorNetworkTo,
            label = data::secondaryColorNetworkTo,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp))
        KycDescription(
            modifier = Modifier
                .optionalPadding(horizontal = 16.dp, top = 16.dp)
                .fillMaxWidth(),
            onButtonClick = onKycClick,
            onEmailClick = onEmailClick,
        )
    }
}
