/*
 * Lays out the finished-exchange screen as one column: the congrats banner, a title, the statuses,
 * optional badges, transaction details, addresses and an optional see-hash link. Every value is
 * read from ExchangeViewState.Data. The screen keeps no state of its own and hands the three click
 * callbacks straight to the child composables that use them.
 */
package com.jalveno.app.features.processing.ui.exchange.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import theme.withDefaults
import theme.AppTheme
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.compose.common.withNestedScroll
import com.jalveno.app.compose.common.text.SpannableText
import com.jalveno.app.compose.feature.transactions.TransactionDetails
import com.jalveno.app.compose.ui_kit.badges.Badges
import com.jalveno.app.features.processing.ui.exchange.ExchangeViewState
import com.jalveno.app.features.processing.ui.shared.compose.SeeHash
import com.jalveno.app.features.processing.ui.shared.compose.addresses.TransactionAddresses

@Composable
fun ExchangeScreen(
    data: ExchangeViewState.Data,
    onDetailsClick: () -> Unit,
    onSeeHashClick: () -> Unit,
    onBadgeClick: () -> Unit,
) {
    // The context is needed only to turn seeHashTextResource into a string further down.
    val context = LocalContext.current
    // The column adds no horizontal padding. Each child sets its own 16dp sides, which lets
    // TransactionDetails, with only top padding, and SeeHash, filling the width, span the full
    // screen.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .withNestedScroll()
            .smartPadding(bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Congrats(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
        )
        SpannableText(
            text = data.title,
            modifier = Modifier.smartPadding(top = 16.dp, horizontal = 16.dp),
            style = AppTheme.typography.headline.withDefaults(),
        )
        Statuses(
            data.statusState,
            Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .align(Alignment.CenterHorizontally),
        )

        // When there are no badges, the whole block and its 24dp top gap are left out, and the
        // details follow the statuses directly.
        if (data.badges.isNotEmpty()) {
            Badges(
                Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                data.badges,
                onBadgeClick,
            )
        }

        // The details state is passed as a lambda, not as a value, so TransactionDetails decides
        // when it is read.
        TransactionDetails(
            { data.detailsState },
            onDetailsClick,
            Modifier.padding(top = 24.dp),
        )

        TransactionAddresses(
            data.addressesState,
            Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        )

        // The see-hash link appears only when a text resource is present. It fills the width with
        // a 4dp top gap, and the 16.dp value goes to SeeHash as its own argument.
        if (data.seeHashTextResource != null) {
            SeeHash(
                data.seeHashTextResource.getString(context),
                onSeeHashClick,
                Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth(),
                16.dp,
            )
        }
    }
}
