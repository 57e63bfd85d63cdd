/*
 * Converts news request objects to and from JSON with Moshi. It maps the JSON keys "ids",
 * "startDate" and "endDate" onto the properties providerIds, startTime and endTime. fromJson reads
 * keys in any order, skips unknown ones, and requires the list and both dates, while limit and
 * offset are optional. When both optional keys are present it calls the primary constructor
 * directly. Otherwise it uses a defaults constructor, looked up by reflection and cached, so the
 * class's own defaults fill the gaps. toJson writes all five keys in a fixed order.
 */
package com.jalveno.app.sdk.feature.news.main.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsRequest>() {
    /**
     * The key order here must match the when branches in fromJson: selectName returns 0 for "ids"
     * through 4 for "offset", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ids", "startDate", "endDate", "limit", "offset")

    private val providerIdsAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
        emptySet(),
        "providerIds"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "startTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "limit")

    @Volatile
    private var constructorRef: Constructor<NewsRequest>? = null

    override fun fromJson(reader: JsonReader): NewsRequest {
        // These zeros are placeholders: when the key is absent, the value passed on is ignored
        // because its mask bit stays set.
        var limit: Int? = 0
        reader.beginObject()
        var offset: Int? = 0
        var providerIds: List<Long>? = null
        var startDate: String? = null
        var endDate: String? = null
        // Bit 3 is cleared once "limit" is read, bit 4 once "offset" is read
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> providerIds = providerIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerIds", "ids", reader)
                1 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startDate", reader)
                2 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endDate", reader)
                3 -> {
                    limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset", "offset", reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 3 and 4 of -1 gives -1 & ~8 & ~16 = -25, so this branch runs only when
        // both limit and offset were read, and the !! below cannot fail.
        if (mask0 == -25) {
            return NewsRequest(
                providerIds = providerIds ?: throw Util.missingProperty("providerIds", "ids", reader),
                startTime = startDate ?: throw Util.missingProperty("startTime", "startDate", reader),
                endTime = endDate ?: throw Util.missingProperty("endTime", "endDate", reader),
                limit = limit!!,
                offset = offset!!
            )
        }
        // Missing optional values fall back to the constructor defaults
        val localConstructor: Constructor<NewsRequest> = this.constructorRef
            ?: NewsRequest::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Integer.TYPE,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the defaults constructor which parameters to replace: reading only limit
        // leaves mask -9 with bit 4 still set, so offset takes its declared default. The trailing
        // null fills the marker parameter.
        return localConstructor.newInstance(
            providerIds ?: throw Util.missingProperty("providerIds", "ids", reader),
            startDate ?: throw Util.missingProperty("startTime", "startDate", reader),
            endDate ?: throw Util.missingProperty("endTime", "endDate", reader),
            limit,
            offset,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: NewsRequest?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        providerIdsAdapter.toJson(writer, value_.providerIds)

        writer.name("startDate")
        stringAdapter.toJson(writer, value_.startTime)

        writer.name("endDate")
        stringAdapter.toJson(writer, value_.endTime)

        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)

        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NewsRequest)"
    }
}
