/*
 * Rates status levels; only Vip feeds into AccountData.isVip.
 */
package com.jalveno.app.sdk.api.auth.data.entity

enum class RatesStatus {
    Bad,
    Usual,
    Vip
}
