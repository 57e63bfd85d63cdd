/*
 * Holds the fee display text, optional pre-discount text and a subtitle string resource id.
 */
package com.jalveno.app.compose.feature.transactions

import androidx.annotation.StringRes

data class ExchangeFee(
    val feeString: String,
    val feeWithoutDiscountString: String? = null,
    @StringRes val feeSubtitleId: Int
)
