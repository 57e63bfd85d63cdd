/*
 * Renders the detail screen for an expired transaction as one vertical column inside a background,
 * with padding applied after the nested-scroll modifier. Everything shown comes from
 * ExpiredViewState.Data. Rows appear in this order: a status header, the clickable transaction id,
 * the type, the unreceived source amount, the creation time, a divider, the expected target amount
 * and an info alert. Text resources are resolved with the composition's Context.
 */
package com.jalveno.app.features.processing.ui.expired.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.compose.common.withNestedScroll
import com.jalveno.app.compose.feature.transactions.TransactionDetail
import com.jalveno.app.compose.feature.transactions.TransactionId
import com.jalveno.app.features.processing.ui.expired.ExpiredViewState
import com.jalveno.app.features.processing.ui.shared.compose.TransactionInfoAlert
import com.jalveno.app.features.processing.ui.shared.compose.TransactionStatus
import theme.AppTheme

@Composable
fun ExpiredDetails(data: ExpiredViewState.Data, onTransactionIdClick: () -> Unit) {
    // Read once per composition because getString and resolve need a Context. The lambdas below
    // capture it.
    val context = LocalContext.current

    Column(
        modifier = Modifier.background(AppTheme.colors.background).withNestedScroll().padding(vertical = 16.dp)
    ) {
        TransactionStatus(
            colorResource(R.color.transaction_expired),
            colorResource(R.color.orange_900),
            R.drawable.ic_clock,
            stringResource(R.string.Processing_Expired_Status),
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )

        // The id is passed as a lambda. Taps go straight to the caller's callback, with no
        // handling here.
        TransactionId(
            modifier = Modifier.padding(top = 8.dp).fillMaxWidth()
            .padding(horizontal = 16.dp),
            transactionIdProvider = { data.id },
            onClick = onTransactionIdClick)

        TransactionDetail(
            modifier = Modifier.padding(top = 8.dp, start = 16.dp, end = 16.dp),
            text = { stringResource(R.string.Processing_TransactionType_Subtitle) },
            title = { data.typeTextResource.getString(context) }
        )

        // Describes the sending side: the amount, network and its two colours, all taken from the
        // From fields.
        TransactionDetail(
            modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp),
            text = { stringResource(R.string.Processing_Expired_PaymentWasNotReceived_Subtitle) },
            title = { data.amountFromString },
            networkType = { data.networkFrom },
            subtitle = { data.primaryColorNetworkFrom },
            label = { data.secondaryColorNetworkFrom })

        TransactionDetail(
            modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp),
            text = { stringResource(R.string.Processing_TransactionCreated_Subtitle) },
            title = { data.creationTimeString.resolve(context) }
        )

        // Separates the sending side above from the expected receiving side below.
        Divider(
            Modifier.padding(top = 24.dp, start = 16.dp, end = 16.dp),
            color = colorResource(R.color.black_300),
        )

        // Mirrors the row above but uses the To fields.
        TransactionDetail(
            modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp),
            text = { stringResource(R.string.Processing_ExpectedAmount_Subtitle) },
            title = { data.amountToString },
            networkType = { data.networkTo },
            subtitle = { data.primaryColorNetworkTo },
            label = { data.secondaryColorNetworkTo })

        // Unlike the detail rows, this text is resolved at call time rather than passed as a
        // lambda.
        TransactionInfoAlert(
            text = data.infoTextResource.getString(context),
            modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp).fillMaxWidth()
        )
    }
}
