/*
 * Maps each concrete Transaction state, split into Fixed and Float families, to the few fields
 * callers need, so callers don't have to match on the subtype themselves. Each property is a when
 * expression over the same eighteen cases, nine per family. Tickers come from the currency pair in
 * every state, while hash links and the payin address are present only in the states picked below.
 * The properties share no state and can be read in any order. Since no branch uses else, adding a
 * Transaction subtype stops compilation here until every property handles it.
 */
package com.jalveno.app.features.processing.domain

import com.jalveno.app.sdk.api.processing.data.entity.Address
import com.jalveno.app.sdk.api.processing.data.entity.Transaction

/**
 * Every branch returns currencyFrom.ticker, so a transaction reports the same source ticker
 * whatever its state or family.
 */
val Transaction.fromTicker: String
    get() = when (this) {
        is Transaction.Fixed.Confirming -> currencyFrom.ticker
        is Transaction.Fixed.Exchanging -> currencyFrom.ticker
        is Transaction.Fixed.Expired -> currencyFrom.ticker
        is Transaction.Float.Failed -> currencyFrom.ticker
        is Transaction.Fixed.Failed -> currencyFrom.ticker
        is Transaction.Fixed.Sending -> currencyFrom.ticker
        is Transaction.Fixed.Waiting -> currencyFrom.ticker
        is Transaction.Fixed.Finished -> currencyFrom.ticker
        is Transaction.Fixed.Refunded -> currencyFrom.ticker
        is Transaction.Fixed.Hold -> currencyFrom.ticker
        is Transaction.Float.Confirming -> currencyFrom.ticker
        is Transaction.Float.Exchanging -> currencyFrom.ticker
        is Transaction.Float.Expired -> currencyFrom.ticker
        is Transaction.Float.Sending -> currencyFrom.ticker
        is Transaction.Float.Waiting -> currencyFrom.ticker
        is Transaction.Float.Finished -> currencyFrom.ticker
        is Transaction.Float.Refunded -> currencyFrom.ticker
        is Transaction.Float.Hold -> currencyFrom.ticker
    }

/**
 * Mirrors fromTicker for the other side of the pair: every branch returns currencyTo.ticker.
 */
val Transaction.toTicker: String
    get() = when (this) {
        is Transaction.Fixed.Confirming -> currencyTo.ticker
        is Transaction.Fixed.Exchanging -> currencyTo.ticker
        is Transaction.Fixed.Expired -> currencyTo.ticker
        is Transaction.Float.Failed -> currencyTo.ticker
        is Transaction.Fixed.Failed -> currencyTo.ticker
        is Transaction.Fixed.Sending -> currencyTo.ticker
        is Transaction.Fixed.Waiting -> currencyTo.ticker
        is Transaction.Fixed.Finished -> currencyTo.ticker
        is Transaction.Fixed.Refunded -> currencyTo.ticker
        is Transaction.Fixed.Hold -> currencyTo.ticker
        is Transaction.Float.Confirming -> currencyTo.ticker
        is Transaction.Float.Exchanging -> currencyTo.ticker
        is Transaction.Float.Expired -> currencyTo.ticker
        is Transaction.Float.Sending -> currencyTo.ticker
        is Transaction.Float.Waiting -> currencyTo.ticker
        is Transaction.Float.Finished -> currencyTo.ticker
        is Transaction.Float.Refunded -> currencyTo.ticker
        is Transaction.Float.Hold -> currencyTo.ticker
    }

/**
 * Null only for Expired and Waiting, in both families. Every other state returns payinHashUrl,
 * including Failed, Hold and Refunded. For example, Float.Waiting yields null, while Float.Sending
 * yields its payinHashUrl.
 */
val Transaction.inputHashUrl: String?
    get() = when (this) {
        is Transaction.Fixed.Confirming -> payinHashUrl
        is Transaction.Fixed.Exchanging -> payinHashUrl
        is Transaction.Fixed.Expired -> null
        is Transaction.Float.Failed -> payinHashUrl
        is Transaction.Fixed.Failed -> payinHashUrl
        is Transaction.Fixed.Sending -> payinHashUrl
        is Transaction.Fixed.Waiting -> null
        is Transaction.Fixed.Finished -> payinHashUrl
        is Transaction.Fixed.Refunded -> payinHashUrl
        is Transaction.Fixed.Hold -> payinHashUrl
        is Transaction.Float.Confirming -> payinHashUrl
        is Transaction.Float.Exchanging -> payinHashUrl
        is Transaction.Float.Expired -> null
        is Transaction.Float.Sending -> payinHashUrl
        is Transaction.Float.Waiting -> null
        is Transaction.Float.Finished -> payinHashUrl
        is Transaction.Float.Refunded -> payinHashUrl
        is Transaction.Float.Hold -> payinHashUrl
    }

/**
 * Kotlin resolves a member before an extension of the same name, so inside this getter
 * payinAddress reads the smart-cast subtype's own field. If that field were removed, the name
 * would bind to this extension and recurse. The result is non-null only for Fixed Confirming,
 * Exchanging, Sending and Waiting, and for Float Waiting; every other Float state returns null.
 */
val Transaction.payinAddress: Address?
    get() = when (this) {
        is Transaction.Fixed.Confirming -> payinAddress
        is Transaction.Fixed.Exchanging -> payinAddress
        is Transaction.Fixed.Expired -> null
        is Transaction.Float.Failed -> null
        is Transaction.Fixed.Failed -> null
        is Transaction.Fixed.Sending -> payinAddress
        is Transaction.Fixed.Waiting -> payinAddress
        is Transaction.Fixed.Finished -> null
        is Transaction.Fixed.Refunded -> null
        is Transaction.Fixed.Hold -> null
        is Transaction.Float.Confirming -> null
        is Transaction.Float.Exchanging -> null
        is Transaction.Float.Expired -> null
        is Transaction.Float.Sending -> null
        is Transaction.Float.Waiting -> payinAddress
        is Transaction.Float.Finished -> null
        is Transaction.Float.Refunded -> null
        is Transaction.Float.Hold -> null
    }

/**
 * Filled only for Finished, which gives payoutHashUrl, and Refunded, which gives refundHashUrl. So
 * a Fixed.Refunded transaction has payinHashUrl as its input link, refundHashUrl as its output
 * link and a null payin address.
 */
val Transaction.outputHashUrl: String?
    get() = when (this) {
        is Transaction.Fixed.Confirming -> null
        is Transaction.Fixed.Exchanging -> null
        is Transaction.Fixed.Expired -> null
        is Transaction.Float.Failed -> null
        is Transaction.Fixed.Failed -> null
        is Transaction.Fixed.Sending -> null
        is Transaction.Fixed.Waiting -> null
        is Transaction.Fixed.Finished -> payoutHashUrl
        is Transaction.Fixed.Refunded -> refundHashUrl
        is Transaction.Fixed.Hold -> null
        is Transaction.Float.Confirming -> null
        is Transaction.Float.Exchanging -> null
        is Transaction.Float.Expired -> null
        is Transaction.Float.Sending -> null
        is Transaction.Float.Waiting -> null
        is Transaction.Float.Finished -> payoutHashUrl
        is Transaction.Float.Refunded -> refundHashUrl
        is Transaction.Float.Hold -> null
    }
