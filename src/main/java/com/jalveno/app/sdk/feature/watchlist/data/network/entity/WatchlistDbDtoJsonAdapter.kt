/*
 * Converts WatchlistDbDto to and from JSON while honouring the data class's default for db.
 * fromJson records in a bit mask whether db was read. If it was, the primary constructor is used;
 * if not, a reflective call to the Kotlin default-argument constructor fills in the empty map.
 * That constructor is looked up once and cached across calls.
 */
package com.jalveno.app.sdk.feature.watchlist.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WatchlistDbDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WatchlistDbDto>() {

    private val options = JsonReader.Options.of("db")

    private val mapAdapter: JsonAdapter<Map<String, WatchlistTickersDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                WatchlistTickersDto::class.java,
            ),
            emptySet(),
            "db",
        )

    /**
     * Volatile, so a constructor cached by one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WatchlistDbDto>? = null

    override fun fromJson(reader: JsonReader): WatchlistDbDto {
        // All bits set means every parameter still wants its default; bit 0 belongs to db.
        var mask = -1
        var db: Map<String, WatchlistTickersDto>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                0 -> {
                    // An explicit JSON null under db fails instead of falling back to the default.
                    db = mapAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("db", "db", reader)
                    // Clears bit 0: -1 and 0xfffffffe gives 0xfffffffe, which marks db as
                    // supplied.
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
            return WatchlistDbDto(db = db!!)
        }

        // Reached only when db was absent. For {} the mask stays -1, bit 0 is set, and the
        // constructor substitutes emptyMap() for the null db.
        val constructor = constructorRef ?: WatchlistDbDto::class.java.getDeclaredConstructor(
            /* db = */ Map::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also {
            constructorRef = it
        }

        return constructor.newInstance(
            /* args = */ db,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: WatchlistDbDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("db")
        mapAdapter.toJson(writer, value_.db)

        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("WatchlistDbDto")
        append(')')
    }
}
