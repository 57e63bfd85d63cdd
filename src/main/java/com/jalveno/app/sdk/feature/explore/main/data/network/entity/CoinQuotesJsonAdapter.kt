/*
 * Reads and writes CoinQuotes as a JSON object whose only recognized key is USD. The nested value
 * goes to the CoinQuote adapter that Moshi resolves for that class.
 */
package com.jalveno.app.sdk.feature.explore.main.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CoinQuotesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoinQuotes>() {

    private val options: JsonReader.Options = JsonReader.Options.of("USD")

    /**
     * Resolved once here, so each read reuses it.
     */
    private val usdAdapter: JsonAdapter<CoinQuote?> = moshi.adapter(
        CoinQuote::class.java,
        emptySet(),
        "USD"
    )

    override fun fromJson(reader: JsonReader): CoinQuotes {
        // Stays null when the object has no USD key; any other key is skipped along with its
        // value.
        var usd: CoinQuote? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> usd = usdAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CoinQuotes(USD = usd)
    }

    override fun toJson(writer: JsonWriter, value: CoinQuotes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("USD")
        usdAdapter.toJson(writer, value.USD)
        writer.endObject()
    }

    /**
     * Capacity 32 matches the result: 21 prefix characters, 10 for CoinQuotes and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("CoinQuotes")
        append(')')
    }
}
