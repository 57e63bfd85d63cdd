/*
 * Hand-written Moshi adapter for CurrenciesFullResponse, whose only field is the data array. The
 * list adapter is built once from the CurrencyDto element type, so each item goes through whatever
 * adapter Moshi supplies for CurrencyDto. Reading rejects both a null data value and a missing
 * data key, so a parsed response always carries a list, which may be empty. Writing always emits
 * the data key.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CurrenciesFullResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CurrenciesFullResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfCurrencyDtoAdapter: JsonAdapter<List<CurrencyDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CurrencyDto::class.java),
        emptySet(),
        "currenciesList"
    )

    override fun fromJson(reader: JsonReader): CurrenciesFullResponse {
        var currenciesList: List<CurrencyDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null here fails at once with a JsonDataException naming both the
                // property and the JSON key.
                0 -> currenciesList = listOfCurrencyDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "currenciesList",
                        "data",
                        reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is read, so a missing data key is reported here
        // rather than inside the loop.
        return CurrenciesFullResponse(
            currenciesList = currenciesList ?: throw Util.missingProperty(
                "currenciesList",
                "data",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: CurrenciesFullResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfCurrencyDtoAdapter.toJson(writer, value_.currenciesList)
        writer.endObject()
    }

    /**
     * 44 is the exact length: 21 for the prefix, 22 for the class name and 1 for the closing
     * bracket.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CurrenciesFullResponse").append(')')
    }
}
