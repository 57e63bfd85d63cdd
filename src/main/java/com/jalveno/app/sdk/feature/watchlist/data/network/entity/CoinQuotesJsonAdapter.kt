/*
 * Reads and writes CoinQuotes as a JSON object with one key, USD, and hands the nested object to
 * the CoinQuote adapter obtained from Moshi.
 */
package com.jalveno.app.sdk.feature.watchlist.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CoinQuotesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoinQuotes>() {

    private val options = JsonReader.Options.of("USD")

    private val nullableCoinQuoteAdapter = moshi.adapter<CoinQuote?>(
        CoinQuote::class.java,
        emptySet(),
        "USD",
    )

    override fun fromJson(reader: JsonReader): CoinQuotes {
        reader.beginObject()

        // This stays null when USD is missing, so callers must handle a CoinQuotes with no quote.
        var usd: CoinQuote? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> usd = nullableCoinQuoteAdapter.fromJson(reader)
                -1 -> {
                    // Other currency keys, or any unknown key, are skipped with their values, so
                    // only USD is kept.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return CoinQuotes(USD = usd)
    }

    override fun toJson(writer: JsonWriter, value_: CoinQuotes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // USD is always named; a null quote is passed on to the nested adapter unchanged.
        writer.name("USD")
        nullableCoinQuoteAdapter.toJson(writer, value_.USD)

        writer.endObject()
    }

    /**
     * 32 is the exact label length, one more than CoinQuote's because of the plural name.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("CoinQuotes")
        append(')')
    }
}
