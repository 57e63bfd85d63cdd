/*
 * Reads and writes CoinInfoResponse as JSON for Moshi, mapping between JSON keys and property
 * names. The options table fixes the key order, and fromJson dispatches on the index that
 * selectName returns, so the table and the when branches must stay in step. Field values are
 * handed to the string, boolean and nested adapters, which are built once from the Moshi instance
 * in the constructor. Reading collects fields in nullable locals, then checks the nine required
 * ones after the object ends, before calling the constructor.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoinInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CoinInfoResponse>() {
    /**
     * Positions in this list are the when-branch numbers in fromJson: 0 is name, 2 is enabledFrom,
     * 9 is quotes and 10 is marketStatistics.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "ticker", "enabledFrom",
        "enabledTo", "fixRateEnabled", "shortInfo", "fullInfoUrl",
        "websiteUrl", "whitepaperUrl", "quotes", "marketStatistics")

    /**
     * One string adapter serves all six String fields. The trailing name only labels the lookup
     * and is not a JSON key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Uses the primitive boolean type for the three flag fields enabledFrom, enabledTo and
     * fixRateEnabled.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "canExchange")

    /**
     * The nested adapters are declared nullable to match the two optional properties.
     */
    private val quotesAdapter: JsonAdapter<CoinQuotes?> = moshi.adapter(CoinQuotes::class.java, emptySet(),
        "quotes")

    private val marketStatisticsAdapter: JsonAdapter<MarketStatistics?> =
        moshi.adapter(MarketStatistics::class.java, emptySet(), "marketStatistics")


    /**
     * Writes all eleven keys in a fixed order under their JSON names, so the output has
     * enabledFrom, enabledTo, fixRateEnabled and shortInfo rather than the property names. Quotes
     * and marketStatistics are passed even when null.
     */
    override fun toJson(writer: JsonWriter, value: CoinInfoResponse?) {
        // A null root value is rejected; writing one requires wrapping the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("ticker")
        stringAdapter.toJson(writer, value.ticker)
        writer.name("enabledFrom")
        booleanAdapter.toJson(writer, value.canExchange)
        writer.name("enabledTo")
        booleanAdapter.toJson(writer, value.canBuy)
        writer.name("fixRateEnabled")
        booleanAdapter.toJson(writer, value.isFixedRateEnabled)
        writer.name("shortInfo")
        stringAdapter.toJson(writer, value.description)
        writer.name("fullInfoUrl")
        stringAdapter.toJson(writer, value.fullInfoUrl)
        writer.name("websiteUrl")
        stringAdapter.toJson(writer, value.websiteUrl)
        writer.name("whitepaperUrl")
        stringAdapter.toJson(writer, value.whitepaperUrl)
        writer.name("quotes")
        quotesAdapter.toJson(writer, value.quotes)
        writer.name("marketStatistics")
        marketStatisticsAdapter.toJson(writer, value.marketStatistics)
        writer.endObject()
    }

    /**
     * Keys may arrive in any order.
     */
    override fun fromJson(reader: JsonReader): CoinInfoResponse {
        reader.beginObject()
        // Null here means the key has not been seen yet, and the checks after the loop rely on
        // that.
        var name: String? = null
        var ticker: String? = null
        var canExchange: Boolean? = null
        var canBuy: Boolean? = null
        var isFixedRateEnabled: Boolean? = null
        var description: String? = null
        var fullInfoUrl: String? = null
        var websiteUrl: String? = null
        var whitepaperUrl: String? = null
        var quotes: CoinQuotes? = null
        var marketStatistics: MarketStatistics? = null

        while (reader.hasNext()) {
            // selectName gives the index of a matching key in options, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra server fields
                    // don't make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails at once, with a message
                    // that names both the property and the JSON key. A repeated key simply
                    // overwrites the earlier value.
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name",
                            "name", reader)
                    }
                }
                1 -> {
                    ticker = stringAdapter.fromJson(reader)
                    if (ticker == null) {
                        throw Util.unexpectedNull("ticker",
                            "ticker", reader)
                    }
                }
                2 -> {
                    canExchange = booleanAdapter.fromJson(reader)
                    if (canExchange == null) {
                        // Error messages put the Kotlin name first and the JSON key second, here
                        // canExchange and enabledFrom.
                        throw Util.unexpectedNull("canExchange",
                            "enabledFrom", reader)
                    }
                }
                3 -> {
                    canBuy = booleanAdapter.fromJson(reader)
                    if (canBuy == null) {
                        throw Util.unexpectedNull("canBuy", "enabledTo",
                            reader)
                    }
                }
                4 -> {
                    isFixedRateEnabled = booleanAdapter.fromJson(reader)
                    if (isFixedRateEnabled == null) {
                        throw Util.unexpectedNull("isFixedRateEnabled",
                            "fixRateEnabled", reader)
                    }
                }
                5 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description",
                            "shortInfo", reader)
                    }
                }
                6 -> {
                    fullInfoUrl = stringAdapter.fromJson(reader)
                    if (fullInfoUrl == null) {
                        throw Util.unexpectedNull("fullInfoUrl",
                            "fullInfoUrl", reader)
                    }
                }
                7 -> {
                    websiteUrl = stringAdapter.fromJson(reader)
                    if (websiteUrl == null) {
                        throw Util.unexpectedNull("websiteUrl",
                            "websiteUrl", reader)
                    }
                }
                8 -> {
                    whitepaperUrl = stringAdapter.fromJson(reader)
                    if (whitepaperUrl == null) {
                        throw Util.unexpectedNull("whitepaperUrl",
                            "whitepaperUrl", reader)
                    }
                }
                // The two optional objects take whatever the nested adapter returns, with no null
                // check, and stay null if their key never appears.
                9 -> quotes = quotesAdapter.fromJson(reader)
                10 -> marketStatistics = marketStatisticsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // After the object closes, a required key that never appeared fails with a
        // missing-property error. Only the first missing key, in this order, is reported.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (ticker == null) {
            throw Util.missingProperty("ticker", "ticker", reader)
        }
        if (canExchange == null) {
            throw Util.missingProperty("canExchange", "enabledFrom", reader)
        }
        if (canBuy == null) {
            throw Util.missingProperty("canBuy", "enabledTo", reader)
        }
        if (isFixedRateEnabled == null) {
            throw Util.missingProperty("isFixedRateEnabled", "fixRateEnabled", reader)
        }
        if (description == null) {
            throw Util.missingProperty("description", "shortInfo", reader)
        }
        if (fullInfoUrl == null) {
            throw Util.missingProperty("fullInfoUrl", "fullInfoUrl", reader)
        }
        if (websiteUrl == null) {
            throw Util.missingProperty("websiteUrl", "websiteUrl", reader)
        }
        if (whitepaperUrl == null) {
            throw Util.missingProperty("whitepaperUrl", "whitepaperUrl", reader)
        }
        // The checks above smart-cast each required local to non-null, so the constructor gets
        // positional arguments in declaration order.
        return CoinInfoResponse(name, ticker, canExchange, canBuy, isFixedRateEnabled, description,
            fullInfoUrl, websiteUrl, whitepaperUrl, quotes, marketStatistics)
    }

    /**
     * The builder is presized to the 38 characters of the finished label.
     */
    override fun toString(): String {
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("CoinInfoResponse")
            .append(')').toString()
    }
}
