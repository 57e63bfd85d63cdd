/*
 * Moshi adapter that maps ApiResponseList to and from a JSON object with one data key holding an
 * array. The init block builds a List<NetworkT> adapter from the first type argument. fromJson and
 * toJson route the data value through that adapter, and unknown keys are skipped.
 */
package com.jalveno.app.base.data.network.response

import com.jalveno.app.base.data.network.response.dto.Dto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class ApiResponseListJsonAdapter<NetworkT : Dto<out AppT>, AppT>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<ApiResponseList<NetworkT, AppT>>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("data")

    private val nullableListOfNullableDtoAdapter: JsonAdapter<List<NetworkT>?>

    init {
        // Requires exactly the two type arguments NetworkT and AppT; AppT is checked but not used
        // for parsing.
        require(types.size == 2) {
            "TypeVariable mismatch: Expecting 2 types for generic type variables " +
                    "[NetworkT, AppT], but received " + types.size
        }
        // Wraps types[0] in List so the JSON array under data is read element by element with
        // Moshi's adapter for NetworkT.
        this.nullableListOfNullableDtoAdapter = (
                moshi.adapter(
                    Types.newParameterizedType(List::class.java, types[0]),
                    emptySet(),
                    "data"
                ))
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ApiResponseList" + ")"
    }

    override fun fromJson(reader: JsonReader): ApiResponseList<NetworkT, AppT> {
        reader.beginObject()

        var data: List<NetworkT>? = null
        var data_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableListOfNullableDtoAdapter.fromJson(reader)
                    data_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value of the unknown key, including nested
                    // arrays or objects, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Leaves data at its null initializer unless the key was present, so a missing key and
        // "data": null both yield null.
        return ApiResponseList<NetworkT, AppT>()
            .also {
                if (data_set) {
                    it.data = data
                }
            }
    }

    override fun toJson(writer: JsonWriter, value: ApiResponseList<NetworkT, AppT>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfNullableDtoAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
