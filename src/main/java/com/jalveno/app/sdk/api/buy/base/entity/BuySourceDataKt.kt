package com.jalveno.app.sdk.api.buy.base.entity

/**
 * Returns the code only for an applied promocode; None gives null.
 */
fun BuySourceData.getPromocode(): String? =
    when (promocodeStatus) {
        is PromocodeStatus.Applied -> promocodeStatus.promocode
        is PromocodeStatus.None -> null
    }
