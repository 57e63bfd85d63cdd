/*
 * Lists the discount kinds known here, plus an Unknown entry.
 */
package com.jalveno.app.sdk.api.buy.discounts.entity

enum class Discount {
    NewYear2023,
    Unknown
}
