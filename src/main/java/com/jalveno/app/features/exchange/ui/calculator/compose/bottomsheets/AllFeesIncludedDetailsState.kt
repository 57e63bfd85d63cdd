/*
 * Immutable input for AllFeesIncludedDetails, in which isFixed overrides the other three fields.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose.bottomsheets

import com.jalveno.app.base.resources.TextResource

data class AllFeesIncludedDetailsState(
    val isFixed: Boolean,
    val isVipRates: Boolean,
    val exchangeFeeText: TextResource?,
    val networkFeeText: TextResource?,
) {
    companion object
}
