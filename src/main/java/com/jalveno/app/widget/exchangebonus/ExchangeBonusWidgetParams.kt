/*
 * Holds the bonus amount and period in days that the widget displays.
 */
package com.jalveno.app.widget.exchangebonus

data class ExchangeBonusWidgetParams(
    val displayedAmount: Int,
    val periodDays: Long,
)
