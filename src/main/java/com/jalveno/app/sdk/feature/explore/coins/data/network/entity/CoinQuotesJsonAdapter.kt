/*
 * Moshi adapter that converts CoinQuotes to and from a JSON object with a single "USD" key. The
 * nested value is read and written by the CoinQuote adapter that Moshi supplies at construction.
 */
package com.jalveno.app.sdk.feature.explore.coins.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CoinQuotesJsonAdapter(moshi: Moshi) : JsonAdapter<CoinQuotes>() {
    /**
     * selectName returns the index in this list, so branch 0 below means "USD".
     */
    private val options = JsonReader.Options.of("USD")

    private val quoteAdapter = moshi.adapter<CoinQuote?>(CoinQuote::class.java, emptySet(), "USD")

    override fun fromJson(reader: JsonReader): CoinQuotes {
        // Stays null when the key is absent, so a missing USD gives CoinQuotes(USD = null).
        var quote: CoinQuote? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    quote = quoteAdapter.fromJson(reader)
                }
                -1 -> {
                    // Any other key returns -1, and both its name and value are skipped so the
                    // reader stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CoinQuotes(
            USD = quote
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoinQuotes?) {
        if (value_ == null) {
            // Null input is rejected, so callers must wrap the adapter with nullSafe() to write
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is always written, even when USD is null, and the null value is passed on to
        // quoteAdapter.
        writer.name("USD")
        quoteAdapter.toJson(writer, value_.USD)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CoinQuotes").append(')')
    }
}
