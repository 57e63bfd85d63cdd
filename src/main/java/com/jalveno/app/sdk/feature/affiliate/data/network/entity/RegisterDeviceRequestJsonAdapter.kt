/*
 * Converts RegisterDeviceRequest to and from a JSON object with the keys deviceId, refId and
 * affiseData, using one Moshi adapter per field type. Parsing collects fields in any order and
 * skips unknown keys, then builds the request. As a result, the required field is checked only
 * after the whole object has been read.
 */
package com.jalveno.app.sdk.feature.affiliate.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RegisterDeviceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterDeviceRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "refId",
        "affiseData")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deviceId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "refId")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "affiseData")

    override fun fromJson(reader: JsonReader): RegisterDeviceRequest {
        var deviceId: String? = null
        var refId: String? = null
        var affiseData: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for deviceId fails at once, because the non-null String adapter
                // is used here.
                0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                        "deviceId", reader)
                1 -> refId = nullableStringAdapter.fromJson(reader)
                2 -> affiseData = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the deviceId key never appeared, construction fails with a missing-property error,
        // while an absent refId or affiseData just stays null.
        return RegisterDeviceRequest(
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
            refId = refId,
            affiseData = affiseData
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegisterDeviceRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three keys are written on every call, in this fixed order. Whether null values reach
        // the output depends on the writer's serializeNulls setting.
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("refId")
        nullableStringAdapter.toJson(writer, value_.refId)
        writer.name("affiseData")
        nullableMapOfStringStringAdapter.toJson(writer, value_.affiseData)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RegisterDeviceRequest)"
}
