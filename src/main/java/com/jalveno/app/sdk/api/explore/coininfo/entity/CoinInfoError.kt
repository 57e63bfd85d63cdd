/*
 * Coin info error. Known and Unknown both just pass their text to the base message.
 */
package com.jalveno.app.sdk.api.explore.coininfo.entity

import com.jalveno.app.base.resources.TextResource

sealed class CoinInfoError(val message: TextResource) {
    class Known(error: TextResource) : CoinInfoError(error)
    class Unknown(textMessage: TextResource) : CoinInfoError(textMessage)
}
