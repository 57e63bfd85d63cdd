/*
 * Parses and writes the alert-settings reply as a JSON object with two optional flags,
 * targetPriceAlert and priceMovementAlert. fromJson reads the object key by key and builds a
 * SetAlertSettingsResponse only after the object is closed. toJson writes both keys in a fixed
 * order, and one shared boolean adapter handles every value in both directions.
 */
package com.jalveno.app.sdk.feature.notificationcenter.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetAlertSettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetAlertSettingsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "targetPriceAlert",
        "priceMovementAlert"
    )

    /**
     * Requested for the boxed Boolean type, so a JSON null reads back as null. The trailing name
     * labels Moshi's lookup errors, and the adapter also serves priceMovementAlert.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "targetPriceAlert"
    )

    override fun toString(): String = "GeneratedJsonAdapter(SetAlertSettingsResponse)"

    override fun fromJson(reader: JsonReader): SetAlertSettingsResponse {
        var targetPriceAlert: Boolean? = null
        var priceMovementAlert: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch numbers follow the order of the options, so reordering those names
            // without the branches would swap the fields. A repeated key overwrites the earlier
            // value, and a missing key leaves null.
            when (reader.selectName(options)) {
                0 -> {
                    targetPriceAlert = booleanAdapter.fromJson(reader)
                }
                1 -> {
                    priceMovementAlert = booleanAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SetAlertSettingsResponse(
            targetPriceAlert = targetPriceAlert,
            priceMovementAlert = priceMovementAlert
        )
    }

    override fun toJson(writer: JsonWriter, value: SetAlertSettingsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("targetPriceAlert")
        booleanAdapter.toJson(writer, value.targetPriceAlert)
        writer.name("priceMovementAlert")
        booleanAdapter.toJson(writer, value.priceMovementAlert)
        writer.endObject()
    }
}
