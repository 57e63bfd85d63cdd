/*
 * Moshi adapter that converts BaseResponse to and from a JSON object with the keys ok, error, data
 * and apiErrorMessage. The init block resolves one nested adapter per key, once. fromJson sends
 * each key, by its index in options, to the matching adapter and records that the key was seen.
 * toJson writes all four keys in a fixed order. The payload type comes from the single type
 * argument.
 */
package com.jalveno.app.base.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class BaseResponseJsonAdapter<T>(
        moshi: Moshi, types: Array<Type>
): JsonAdapter<BaseResponse<T>>() {

    /**
     * Order matters: the index selectName returns for a key is its position here, and it must
     * match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("ok", "error", "data", "apiErrorMessage")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?>

    private val nullableErrorDescriptionAdapter: JsonAdapter<ErrorDescription?>

    private val nullableAdapter: JsonAdapter<T?>

    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        // BaseResponse has one type parameter, so exactly one type argument is accepted.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables " + "[T], but received " + types.size
        }
        // javaObjectType requests the boxed Boolean, so a JSON null can be read into the nullable
        // ok field.
        this.nullableBooleanAdapter =
                moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ok")
        this.nullableErrorDescriptionAdapter =
                moshi.adapter(ErrorDescription::class.java, emptySet(), "error")
        // The data adapter is built from the caller's type argument; for example, a
        // BaseResponse<String> gets the String adapter here.
        this.nullableAdapter =
                moshi.adapter(types[0], emptySet(), "data")
        this.nullableStringAdapter =
                moshi.adapter(String::class.java, emptySet(), "apiErrorMessage")
    }

    override fun toString(): String = "GeneratedJsonAdapter(BaseResponse)"

    override fun fromJson(reader: JsonReader): BaseResponse<T> {
        reader.beginObject()

        var ok: Boolean? = null
        var ok_set = false
        var error: ErrorDescription? = null
        var error_set = false
        var data: T? = null
        var data_set = false
        var apiErrorMessage: String? = null
        var apiErrorMessage_set = false
        // Keys may arrive in any order; if a key is repeated, the last value read is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ok = nullableBooleanAdapter.fromJson(reader)
                    ok_set = true
                }
                1 -> {
                    error = nullableErrorDescriptionAdapter.fromJson(reader)
                    error_set = true
                }
                2 -> {
                    data = nullableAdapter.fromJson(reader)
                    data_set = true
                }
                3 -> {
                    apiErrorMessage = nullableStringAdapter.fromJson(reader)
                    apiErrorMessage_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each property is assigned only if its key appeared, so absent keys keep the class's
        // initializers, which are all null.
        return BaseResponse<T>()
                .also { message ->
                    if (ok_set) {
                        message.ok = ok
                    }
                    if (error_set) {
                        message.error = error
                    }
                    if (data_set) {
                        message.data = data
                    }
                    if (apiErrorMessage_set) {
                        message.apiErrorMessage = apiErrorMessage
                    }
                }
    }

    /**
     * Null properties are still handed to their adapters; whether the null pairs appear depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: BaseResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ok")
        nullableBooleanAdapter.toJson(writer, value.ok)
        writer.name("error")
        nullableErrorDescriptionAdapter.toJson(writer, value.error)
        writer.name("data")
        nullableAdapter.toJson(writer, value.data)
        writer.name("apiErrorMessage")
        nullableStringAdapter.toJson(writer, value.apiErrorMessage)
        writer.endObject()
    }
}
