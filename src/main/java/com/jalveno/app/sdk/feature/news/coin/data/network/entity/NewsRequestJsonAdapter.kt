/*
 * Converts NewsRequest to and from JSON with Moshi, mapping the JSON keys ids, startDate and
 * endDate to the properties providerIds, startTime and endTime. fromJson reads the object once,
 * routes each key by its index in options to one of three shared value adapters, and records in a
 * bitmask whether limit and offset were seen. When both were seen it calls the primary
 * constructor. Otherwise it finds Kotlin's default-arguments constructor by reflection, caches it
 * in constructorRef, and the mask makes the class defaults apply. toJson passes all six fields to
 * their adapters in a fixed key order.
 */
package com.jalveno.app.sdk.feature.news.coin.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class NewsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsRequest>() {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * 0 to 5 must follow this exact order; a new key has to be added both here and in the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ids", "startDate", "endDate", "limit", "offset", "ticker"
    )
    /**
     * The element type is the boxed Long because a generic List cannot hold primitive longs.
     */
    private val providerIdsAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
        emptySet(), "providerIds"
    )
    /**
     * One String adapter serves startDate, endDate and ticker.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "startTime")
    /**
     * One primitive-int adapter serves both limit and offset; its result is still a nullable Int,
     * so the caller must reject JSON null itself.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "limit")

    // Constructor taking the default-value bitmask, looked up on first use.
    @Volatile
    private var constructorRef: Constructor<NewsRequest>? = null

    override fun fromJson(reader: JsonReader): NewsRequest {
        var providerIds: List<Long>? = null
        var startTime: String? = null
        var endTime: String? = null
        // The 0 is only a placeholder: if the key never appears, its mask bit stays set and the
        // constructor uses the class default instead of this value.
        var limit: Int? = 0
        var offset: Int? = 0
        var ticker: String? = null
        // Bits 3 and 4 are cleared once limit and offset are read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options; a known key holding JSON null throws
            // at once rather than counting as absent.
            when (reader.selectName(this.options)) {
                0 -> providerIds = providerIdsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("providerIds", "ids", reader)
                1 -> startTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startTime", "startDate", reader)
                2 -> endTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endTime", "endDate", reader)
                3 -> {
                    limit = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("limit", "limit", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    offset = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("offset", "offset", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> ticker = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ticker", "ticker", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both limit and offset were present: no defaults needed.
        if (mask0 == -25) {
            // -1 with bit 3 (8) and bit 4 (16) cleared is -25, so this path runs only when both
            // keys were read and the casts cannot fail; the required fields still throw if they
            // are missing.
            return NewsRequest(
                providerIds = providerIds ?: throw Util.missingProperty("providerIds", "ids", reader),
                startTime = startTime ?: throw Util.missingProperty("startTime", "startDate", reader),
                endTime = endTime ?: throw Util.missingProperty("endTime", "endDate", reader),
                limit = limit as Int,
                offset = offset as Int,
                ticker = ticker ?: throw Util.missingProperty("ticker", "ticker", reader)
            )
        }

        // Reached when limit, offset or both were absent: for example, if only limit was read,
        // mask0 stays at -9, so bit 4 is still set and asks for the default offset.
        val localConstructor: Constructor<NewsRequest> = this.constructorRef
            ?: NewsRequest::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask follows the six real arguments, and the trailing null fills the marker
        // parameter; missing required fields throw before the call is made.
        return localConstructor.newInstance(
            providerIds ?: throw Util.missingProperty("providerIds", "ids", reader),
            startTime ?: throw Util.missingProperty("startTime", "startDate", reader),
            endTime ?: throw Util.missingProperty("endTime", "endDate", reader),
            limit,
            offset,
            ticker ?: throw Util.missingProperty("ticker", "ticker", reader),
            mask0,
            null
        )
    }

    /**
     * 33 is the exact length of the built text, so the builder never has to grow.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("NewsRequest").append(')')
    }

    override fun toJson(writer: JsonWriter,
        value_: NewsRequest?) {
        // Null is refused here; callers that need to write null wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ids")
        this.providerIdsAdapter.toJson(writer, value_.providerIds)
        writer.name("startDate")
        this.stringAdapter.toJson(writer, value_.startTime)
        writer.name("endDate")
        this.stringAdapter.toJson(writer, value_.endTime)
        writer.name("limit")
        this.intAdapter.toJson(writer, value_.limit)
        writer.name("offset")
        this.intAdapter.toJson(writer, value_.offset)
        writer.name("ticker")
        this.stringAdapter.toJson(writer, value_.ticker)
        writer.endObject()
    }
}
