/*
 * Reads and writes GetAlertsResponse as a JSON object whose "items" array maps to alertsList. Each
 * element is handled by the list adapter, which Moshi builds from the List<AlertDto> type.
 */
package com.jalveno.app.sdk.feature.alerts.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

@Suppress(
    "RedundantNullableReturnType",
    "UNUSED_ANONYMOUS_PARAMETER",
    "LocalVariableName",
    "RemoveExplicitTypeArguments",
    "RemoveRedundantQualifierName",
    "unused",
    "DuplicatedCode",
)
class GetAlertsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAlertsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * Built from a parameterized List<AlertDto> type, so each array element goes through the
     * AlertDto adapter. Any element failure fails the whole response.
     */
    private val listAdapter: JsonAdapter<List<AlertDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AlertDto::class.java), emptySet(),
            "alertsList")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GetAlertsResponse {
        var alertsList: List<AlertDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null "items" throws. An empty array is accepted and gives an empty
                // list.
                0 -> alertsList = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("alertsList", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A response with no "items" key throws missingProperty instead of producing an empty
        // list.
        return GetAlertsResponse(
            alertsList = alertsList ?: throw Util.missingProperty("alertsList", "items", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GetAlertsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        // The list is written back under "items", the wire name, not under alertsList.
        listAdapter.toJson(writer, value_.alertsList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"GetAlertsResponse"})"
}
