/*
 * Moshi adapter that reads and writes ApiResponse as a JSON object with a single data key. The
 * constructor resolves a nested adapter for NetworkT, and fromJson and toJson hand the data value
 * to it; any other key is skipped when reading.
 */
package com.jalveno.app.base.data.network.response

import com.jalveno.app.base.data.network.response.dto.Dto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class ApiResponseJsonAdapter<NetworkT: Dto<out AppT>, AppT>(
        moshi: Moshi, types: Array<Type>
): JsonAdapter<ApiResponse<NetworkT, AppT>>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("data")

    private val nullableDtoAdapter: JsonAdapter<NetworkT?>

    init {
        // Two type arguments are expected, NetworkT then AppT; only types[0] is used, because AppT
        // has no field to serialize.
        require(types.size == 2) {
            "TypeVariable mismatch: Expecting 2 types for generic type variables " + "[NetworkT, AppT], but received " + types.size
        }
        this.nullableDtoAdapter =
                moshi.adapter(types[0], emptySet(), "data")
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiResponse)"

    override fun fromJson(reader: JsonReader): ApiResponse<NetworkT, AppT> {
        reader.beginObject()

        var data: NetworkT? = null
        var data_set = false
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 for an unknown
            // key; a repeated data key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDtoAdapter.fromJson(reader)
                    data_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // data is assigned only when the key appeared; with its null initializer, an absent key
        // and an explicit null give the same result.
        return ApiResponse<NetworkT, AppT>()
                .also { apiResponse ->
                    if (data_set) {
                        apiResponse.data = data
                    }
                }
    }

    /**
     * Writes the data key even when value.data is null; whether that null pair is emitted depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ApiResponse<NetworkT, AppT>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDtoAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
