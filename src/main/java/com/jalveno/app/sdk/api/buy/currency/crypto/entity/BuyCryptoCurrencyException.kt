/*
 * Runtime exception whose message is the toString() of its TextResource.
 */
package com.jalveno.app.sdk.api.buy.currency.crypto.entity

import com.jalveno.app.base.resources.TextResource

open class BuyCryptoCurrencyException(
    private val textMessage: TextResource
): RuntimeException(textMessage.toString())
