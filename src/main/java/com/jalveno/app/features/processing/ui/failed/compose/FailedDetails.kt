/*
 * Builds the failed-transaction details screen from FailedViewState.Data as one column: status
 * banner, transaction id, type, sent amount, creation time, an optional hash link, a divider, the
 * expected amount and an info alert. The two click callbacks are only forwarded to the id and hash
 * rows, and no state is held here. Texts that need a Context, such as the type, the creation time
 * and the hash label, are resolved against the composition's LocalContext. The divider's top gap
 * depends on whether the hash row is shown, so the two blocks must check the same field.
 */
package com.jalveno.app.features.processing.ui.failed.compose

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
import androidx.compose.ui.unit.dp
import theme.AppTheme
import com.jalveno.app.R
import com.jalveno.app.compose.common.withNestedScroll
import com.jalveno.app.compose.feature.transactions.TransactionDetail
import com.jalveno.app.compose.feature.transactions.TransactionId
import com.jalveno.app.features.processing.ui.failed.FailedViewState
import com.jalveno.app.features.processing.ui.shared.compose.SeeHash
import com.jalveno.app.features.processing.ui.shared.compose.TransactionInfoAlert
import com.jalveno.app.features.processing.ui.shared.compose.TransactionStatus

/**
 * Values reach each TransactionDetail as lambdas that read from data, and the caller decides what
 * a click on the id or the hash does.
 */
@Composable
internal fun FailedDetails(
  data: FailedViewState.Data,
  onTransactionIdClick: () -> Unit,
  onSeeHashClick: () -> Unit,
) {
  // Read once here so that the title lambdas and the hash label can call getString or resolve with
  // a Context without reading the composition local themselves.
  val context: Context = LocalContext.current
  // The background comes first in the modifier chain, so it covers the 16dp vertical padding added
  // last. Each row adds its own 16dp horizontal padding, which lets SeeHash fill the width and
  // take that padding as a parameter.
  Column(
    modifier =
      Modifier.background(AppTheme.colors.background)
        .withNestedScroll()
        .padding(vertical = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Status
    TransactionStatus(
      text = stringResource(id = R.string.Processing_Failed_Status),
      iconRes = R.drawable.ic_clock,
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp),
      containerColor = colorResource(id = R.color.transaction_failed),
      contentColor = colorResource(id = R.color.red_900))

    // Transaction Id
    TransactionId(
      transactionIdProvider = { data.id },
      onClick = onTransactionIdClick,
      modifier = Modifier
        .padding(top = 8.dp)
        .fillMaxWidth()
            .padding(horizontal = 16.dp))

    // Transaction type
    TransactionDetail(
      text = { stringResource(id = R.string.Processing_TransactionType_Subtitle) },
      title = { data.typeTextResource.getString(context) },
      modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp))

    // You send
    TransactionDetail(
      text = { stringResource(id = R.string.TransactionDetails_YouSend_Subtitle) },
      title = { data.amountFromString },
      networkType = { data.networkFrom },
      subtitle = { data.primaryColorNetworkFrom },
      label = { data.secondaryColorNetworkFrom },
      modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))

    // Transaction Created at
    TransactionDetail(
      text = { stringResource(id = R.string.Processing_TransactionCreated_Subtitle) },
      title = { data.creationTimeString.resolve(context) },
      modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))

    // See hash
    if (data.seeHashTextResource != null) {
      // The safe call with an empty-string fallback is needed because the property is read again
      // instead of being smart-cast after the null check. With this row shown, the divider below
      // gets 12dp of top padding instead of 24dp.
      SeeHash(
        text = data.seeHashTextResource?.getString(context) ?: "",
        onClick = onSeeHashClick,
        modifier = Modifier
          .padding(top = 4.dp)
          .fillMaxWidth(),
        horizontalPadding = 16.dp)
    }

    // Divider
    Divider(
      modifier = Modifier.padding(
        start = 16.dp,
        top = if (data.seeHashTextResource != null) 12.dp else 24.dp,
        end = 16.dp,
      ),
      color = colorResource(id = R.color.black_300),
    )

    // Expected amount
    TransactionDetail(
      text = { stringResource(id = R.string.Processing_ExpectedAmount_Subtitle) },
      title = { data.amountToString },
      networkType = { data.networkTo },
      subtitle = { data.primaryColorNetworkTo },
      label = { data.secondaryColorNetworkTo },
      modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))

    // Info alert
    TransactionInfoAlert(
      stringResource(id = R.string.Processing_Failed_Reasons),
      Modifier
        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
        .fillMaxWidth(),
    )
  }
}
