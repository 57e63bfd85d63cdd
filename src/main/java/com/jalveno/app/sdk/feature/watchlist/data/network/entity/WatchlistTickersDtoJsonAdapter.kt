/*
 * Reads and writes WatchlistTickersDto, applying the empty-list default when ids is missing. A bit
 * mask tracks whether ids was read. If it was, the primary constructor builds the object directly.
 * Otherwise the Kotlin default-argument constructor is found by reflection, cached in
 * constructorRef, and told through the mask to use the default.
 */
package com.jalveno.app.sdk.feature.watchlist.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WatchlistTickersDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WatchlistTickersDto>() {

    /**
     * Only ids is recognised; fromJson skips any other key along with its value.
     */
    private val options = JsonReader.Options.of("ids")

    private val listAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "ids",
        )

    @Volatile
    private var constructorRef: Constructor<WatchlistTickersDto>? = null

    override fun fromJson(reader: JsonReader): WatchlistTickersDto {
        // Bit 0 stands for ids and stays set while ids is unread.
        var mask = -1
        var ids: List<String>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                0 -> {
                    // A null list, as in "ids": null, is rejected rather than replaced by the
                    // default.
                    ids = listAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ids", "ids", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // All properties were read; otherwise fall back to the synthetic default-args constructor.
        if (mask == 0xfffffffe.toInt()) {
            // Reached when ids was present: the mask is then -2 (0xfffffffe), so ids is non-null
            // here.
            return WatchlistTickersDto(ids = ids!!)
        }

        val constructor = constructorRef ?: WatchlistTickersDto::class.java.getDeclaredConstructor(
            /* ids = */ List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also {
            constructorRef = it
        }

        // The null third argument fills the marker parameter. With mask -1 the constructor ignores
        // the null ids and uses emptyList().
        return constructor.newInstance(
            /* args = */ ids,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: WatchlistTickersDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("ids")
        listAdapter.toJson(writer, value_.ids)

        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("WatchlistTickersDto")
        append(')')
    }
}
