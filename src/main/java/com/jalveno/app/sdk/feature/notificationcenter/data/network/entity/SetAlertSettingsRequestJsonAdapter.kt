/*
 * Converts SetAlertSettingsRequest to and from JSON with Moshi's streaming API. toJson writes
 * targetPriceAlert and then priceMovementAlert. fromJson accepts the keys in any order, skips
 * unknown keys and leaves missing ones null.
 */
package com.jalveno.app.sdk.feature.notificationcenter.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "RedundantVisibilityModifier", "RemoveRedundantBackticks", "ClassName")
public class SetAlertSettingsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetAlertSettingsRequest>() {
    /**
     * selectName returns indexes 0 and 1 for these keys, and they must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("targetPriceAlert",
            "priceMovementAlert")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "areTargetPriceAlertsEnabled")

    /**
     * Capacity 45 is 21 for the prefix, 23 for the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("SetAlertSettingsRequest").append(')')
        }

    public override fun fromJson(reader: JsonReader): SetAlertSettingsRequest {
        var areTargetPriceAlertsEnabled: Boolean? = null

        var areMovementPriceAlertsEnabled: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value.
                0 -> areTargetPriceAlertsEnabled = booleanAdapter.fromJson(reader)

                1 -> areMovementPriceAlertsEnabled = booleanAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No key is required, so {} gives a request with both flags null.
        return SetAlertSettingsRequest(
            areTargetPriceAlertsEnabled = areTargetPriceAlertsEnabled,
            areMovementPriceAlertsEnabled = areMovementPriceAlertsEnabled,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SetAlertSettingsRequest?) {
        // A null request throws here, while null flags inside a request go through the Boolean
        // adapter.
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
