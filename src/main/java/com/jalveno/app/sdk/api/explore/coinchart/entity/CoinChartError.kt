/*
 * Coin chart error with a text message. Known and Unknown hold the same field and differ only in
 * their type.
 */
package com.jalveno.app.sdk.api.explore.coinchart.entity

import com.jalveno.app.base.resources.TextResource

sealed class CoinChartError(val textMessage: TextResource) {
    class Known(textMessage: TextResource) : CoinChartError(textMessage)
    class Unknown(textMessage: TextResource) : CoinChartError(textMessage)
}
