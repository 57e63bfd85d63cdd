/*
 * Closed set of buy discount kinds; BlackFriday also records whether it is activated.
 */
package com.jalveno.app.sdk.api.buy.discounts.entity

sealed class BuyDiscount {
    data object Unknown : BuyDiscount()
    data object NewYear2023: BuyDiscount()
    data class BlackFriday(val activated: Boolean) : BuyDiscount()
}
