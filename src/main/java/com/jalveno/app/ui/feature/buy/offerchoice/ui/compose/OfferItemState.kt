package com.jalveno.app.ui.feature.buy.offerchoice.ui.compose

import androidx.compose.runtime.Immutable
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.feature.buy.PaymentMethodType
import kotlinx.collections.immutable.ImmutableList

/**
 * @param providerId     - provider id
 * @param network        - network of the bought currency
 * @param isBestOffer    - true if this is the best offer, false otherwise
 * @param discountText   - discount text or null if discount will not show
 * @param rateString     - rate string, e.g. 1 USD = 0.000036570 ETH
 */
@Immutable
data class OfferItemState(
    val providerId: Int,
    val isBestOffer: Boolean,
    val discountText: TextResource?,
    val amountWithoutDiscountString: String?,
    val amountString: String,
    val rateString: String,
    val network: String?,
    val providerState: OfferProviderState,
    val paymentMethods: ImmutableList<PaymentMethodType>
)
