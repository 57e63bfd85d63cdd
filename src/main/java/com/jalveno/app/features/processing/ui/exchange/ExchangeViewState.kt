package com.jalveno.app.features.processing.ui.exchange

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.ImmutableList
import com.jalveno.app.compose.ui_kit.badges.Badge
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.feature.transactions.TransactionDetailsState
import com.jalveno.app.features.processing.ui.exchange.compose.StatusDescriptionState
import com.jalveno.app.features.processing.ui.shared.compose.addresses.TransactionAddressesState

/**
 * Current status of exchange tx.
 */
sealed class ExchangeViewState {

    /**
     * Shown when the exchange is supported. badges may be omitted by callers, since it defaults to
     * persistentListOf().
     */
    data class Data(
        val title: SpannableString,
        val statusState: List<StatusDescriptionState>,
        val detailsState: TransactionDetailsState,
        val addressesState: TransactionAddressesState,
        val seeHashTextResource: TextResource?,
        val badges: ImmutableList<Badge> = persistentListOf(),
    ) : ExchangeViewState()

    /**
     * Carries no fields, so a screen in this state has no title, statuses or details to render.
     */
    object NotSupported : ExchangeViewState()
}
