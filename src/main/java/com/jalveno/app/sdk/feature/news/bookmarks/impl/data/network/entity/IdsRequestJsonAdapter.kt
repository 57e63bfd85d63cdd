/*
 * Converts IdsRequest to and from JSON with Moshi, reading both integers through one shared Int
 * adapter. While reading, a bit mask records which fields were present. When both fields arrive,
 * the ordinary constructor is called. Otherwise the synthetic defaults constructor is found by
 * reflection, cached, and given the mask so that Kotlin fills each missing field with its declared
 * default. Writing emits limit and then offset.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class IdsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IdsRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("limit", "offset")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "limit"
    )

    @Volatile
    private var cachedConstructor: Constructor<IdsRequest>? = null
    override fun fromJson(reader: JsonReader): IdsRequest {
        // The starting 0s are placeholders only; the mask, not these values, decides which
        // arguments the defaults constructor replaces.
        var limit: Int? = 0
        var offset: Int? = 0
        // Each cleared bit marks a property read from JSON; the rest fall back to defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default;
                    // only an absent key uses the default.
                    limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "limit", "limit", reader
                    )
                    // Clearing bit 0 records that limit was read, e.g. mask -1 (0xffffffff)
                    // becomes 0xfffffffe.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "offset", "offset", reader
                    )
                    // Clearing bit 1 records that offset was read; with both read the mask ends as
                    // 0xfffffffc.
                    mask = mask and 0xfffffffd.toInt()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both low bits cleared means both fields were present, so no defaults are needed and the
        // plain constructor is enough.
        return if (mask == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            IdsRequest(
                limit = limit!!,
                offset = offset!!
            )
        } else {
            // A set bit tells the synthetic constructor to use that parameter's default; e.g. with
            // only offset present the mask is 0xfffffffd, so limit becomes Int.MAX_VALUE while the
            // placeholder 0 is ignored.
            val localConstructor: Constructor<IdsRequest> = cachedConstructor ?:
                    IdsRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
            localConstructor.newInstance(
                limit,
                offset,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: IdsRequest?) {
        if (value == null) {
            // The adapter does not accept null; callers that need null must wrap it with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("limit")
        intAdapter.toJson(writer, value.limit)
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("IdsRequest").append(')')
        }
}
