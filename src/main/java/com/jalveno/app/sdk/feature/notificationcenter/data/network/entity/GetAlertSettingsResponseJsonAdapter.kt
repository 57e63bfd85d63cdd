/*
 * Converts GetAlertSettingsResponse to and from JSON with Moshi's streaming reader and writer.
 * fromJson routes each key by its position in one options table into a local variable and builds
 * the response at the end. toJson writes both keys in a fixed order, and one nullable Boolean
 * adapter serves both fields in both directions.
 */
package com.jalveno.app.sdk.feature.notificationcenter.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "RedundantVisibilityModifier", "RemoveRedundantBackticks", "ClassName")
public class GetAlertSettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAlertSettingsResponse>() {
    /**
     * selectName returns the position in this list, so indexes 0 and 1 must stay aligned with the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("targetPriceAlert",
            "priceMovementAlert")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "areTargetPriceAlertsEnabled")

    /**
     * Capacity 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("GetAlertSettingsResponse").append(')')
        }

    public override fun fromJson(reader: JsonReader): GetAlertSettingsResponse {
        var areTargetPriceAlertsEnabled: Boolean? = null

        var areMovementPriceAlertsEnabled: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> areTargetPriceAlertsEnabled = booleanAdapter.fromJson(reader)

                1 -> areMovementPriceAlertsEnabled = booleanAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also discards a nested object or array, which leaves the reader on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No key is required, so an empty object yields a response with both flags null.
        return GetAlertSettingsResponse(
            areTargetPriceAlertsEnabled = areTargetPriceAlertsEnabled,
            areMovementPriceAlertsEnabled = areMovementPriceAlertsEnabled,
        )
    }

    /**
     * A null value throws instead of being written as JSON null; null flags inside a non-null
     * value are passed on to the Boolean adapter.
     */
    public override fun toJson(writer: JsonWriter, value_: GetAlertSettingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("targetPriceAlert")
        booleanAdapter.toJson(writer, value_.areTargetPriceAlertsEnabled)
        writer.name("priceMovementAlert")
        booleanAdapter.toJson(writer, value_.areMovementPriceAlertsEnabled)
        writer.endObject()
    }
}
