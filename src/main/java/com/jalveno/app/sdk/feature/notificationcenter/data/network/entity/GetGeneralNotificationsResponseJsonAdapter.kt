/*
 * Converts GetGeneralNotificationsResponse to and from JSON with Moshi's streaming API. fromJson
 * walks the object once, routing each known key by its index in the options table into a local
 * nullable variable, and builds the response from those locals at the end. toJson writes all four
 * keys in the same fixed order.
 */
package com.jalveno.app.sdk.feature.notificationcenter.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "RedundantVisibilityModifier", "RemoveRedundantBackticks", "ClassName")
public class GetGeneralNotificationsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetGeneralNotificationsResponse>() {
    /**
     * Positions 0 to 3 here must match the when branches in fromJson; reordering one without the
     * other sends values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("priceChangesPushesEnabled",
            "productUpdatesPushesEnabled", "marketingMessagesPushesEnabled",
            "operatingSystemPushesEnabled")

    /**
     * One nullable Boolean adapter handles all four fields, even though the name argument mentions
     * only the first.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "arePriceChangesPushesEnabled")

    /**
     * Capacity 53 is the exact text length: 21 for the prefix, 31 for the class name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("GetGeneralNotificationsResponse").append(')')
        }

    public override fun fromJson(reader: JsonReader): GetGeneralNotificationsResponse {
        var arePriceChangesPushesEnabled: Boolean? = null

        var areProductUpdatesPushesEnabled: Boolean? = null

        var areMarketingMessagesPushesEnabled: Boolean? = null

        var areSystemPushesEnabled: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> arePriceChangesPushesEnabled = booleanAdapter.fromJson(reader)

                1 -> areProductUpdatesPushesEnabled = booleanAdapter.fromJson(reader)

                2 -> areMarketingMessagesPushesEnabled = booleanAdapter.fromJson(reader)

                3 -> areSystemPushesEnabled = booleanAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader on the next key,
                    // even when the unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared stay null, and payload reads null as unset.
        return GetGeneralNotificationsResponse(
            arePriceChangesPushesEnabled = arePriceChangesPushesEnabled,
            areProductUpdatesPushesEnabled = areProductUpdatesPushesEnabled,
            areMarketingMessagesPushesEnabled = areMarketingMessagesPushesEnabled,
            areSystemPushesEnabled = areSystemPushesEnabled,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GetGeneralNotificationsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("priceChangesPushesEnabled")
        booleanAdapter.toJson(writer, value_.arePriceChangesPushesEnabled)
        writer.name("productUpdatesPushesEnabled")
        booleanAdapter.toJson(writer, value_.areProductUpdatesPushesEnabled)
        writer.name("marketingMessagesPushesEnabled")
        booleanAdapter.toJson(writer, value_.areMarketingMessagesPushesEnabled)
        writer.name("operatingSystemPushesEnabled")
        booleanAdapter.toJson(writer, value_.areSystemPushesEnabled)
        writer.endObject()
    }
}
