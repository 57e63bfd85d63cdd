/*
 * Models what the finished screen renders: either a Data snapshot of the completed transaction or
 * the NotSupported case, which carries nothing.
 */
package com.jalveno.app.features.processing.ui.finished

import com.jalveno.app.compose.ui_kit.badges.Badge
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import com.jalveno.app.base.presentation.DateResource
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.features.processing.ui.shared.compose.addresses.TransactionAddressState

/**
 * Sealed, so a when over it covers Data and NotSupported without an else branch.
 */
sealed class FinishedViewState {

    /**
     * Amounts, rate and fees arrive as ready-to-show strings, so the values are formatted before
     * this state is built; fees, networks and colours may be null.
     */
    data class Data(
        val id: String,
        val typeTextResource: TextResource,
        val amountFromString: String,
        val amountToString: String,
        val networkFrom: String?,
        val primaryColorNetworkFrom: String? = null,
        val secondaryColorNetworkFrom: String? = null,
        val networkTo: String?,
        val primaryColorNetworkTo: String? = null,
        val secondaryColorNetworkTo: String? = null,
        val rateString: String,
        val exchangeFeeSubtitleId: Int,
        val exchangeFeeString: String?,
        val networkFeeString: String?,
        val destinationAddressState: TransactionAddressState,
        val moneyReceivingTimeString: DateResource,
        val moneySendingTimeString: DateResource,
        val badges: ImmutableList<Badge> = persistentListOf(),
    ) : FinishedViewState()

    /**
     * An object, so every use shares one instance with no fields.
     */
    object NotSupported : FinishedViewState()
}
