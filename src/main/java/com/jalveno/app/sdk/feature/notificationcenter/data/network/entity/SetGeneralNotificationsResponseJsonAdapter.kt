/*
 * Reads and writes SetGeneralNotificationsResponse as a JSON object holding four optional boolean
 * flags. fromJson keeps one local per known key, ignores unknown keys and builds the response once
 * the object is closed. toJson always writes the four names in one fixed order. The same nullable
 * boolean adapter serves every field.
 */
package com.jalveno.app.sdk.feature.notificationcenter.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetGeneralNotificationsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetGeneralNotificationsResponse>() {

    /**
     * selectName returns a key's position in this list, and the branch numbers in fromJson rely on
     * it. Adding or reordering names needs matching branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "priceChangesPushesEnabled",
        "productUpdatesPushesEnabled",
        "marketingMessagesPushesEnabled",
        "operatingSystemPushesEnabled"
    )

    /**
     * Asking for the boxed Boolean lets a JSON null come back as null. The name passed here is
     * used in Moshi's lookup error text.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "arePriceChangesPushesEnabled"
    )

    override fun toString(): String = "GeneratedJsonAdapter(SetGeneralNotificationsResponse)"

    override fun fromJson(reader: JsonReader): SetGeneralNotificationsResponse {
        var arePriceChangesPushesEnabled: Boolean? = null
        var areProductUpdatesPushesEnabled: Boolean? = null
        var areMarketingMessagesPushesEnabled: Boolean? = null
        var isOperatingSystemPushesEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a key never seen keeps its null
            // start value. For the three setting flags, payload later treats that null as
            // disabled.
            when (reader.selectName(options)) {
                0 -> {
                    arePriceChangesPushesEnabled = booleanAdapter.fromJson(reader)
                }
                1 -> {
                    areProductUpdatesPushesEnabled = booleanAdapter.fromJson(reader)
                }
                2 -> {
                    areMarketingMessagesPushesEnabled = booleanAdapter.fromJson(reader)
                }
                3 -> {
                    isOperatingSystemPushesEnabled = booleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // Both the name and its value must be consumed before the loop calls hasNext
                    // again. Otherwise the reader would still be positioned on the value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SetGeneralNotificationsResponse(
            arePriceChangesPushesEnabled = arePriceChangesPushesEnabled,
            areProductUpdatesPushesEnabled = areProductUpdatesPushesEnabled,
            areMarketingMessagesPushesEnabled = areMarketingMessagesPushesEnabled,
            areSystemPushesEnabled = isOperatingSystemPushesEnabled
        )
    }

    override fun toJson(writer: JsonWriter, value: SetGeneralNotificationsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("priceChangesPushesEnabled")
        booleanAdapter.toJson(writer, value.arePriceChangesPushesEnabled)
        writer.name("productUpdatesPushesEnabled")
        booleanAdapter.toJson(writer, value.areProductUpdatesPushesEnabled)
        writer.name("marketingMessagesPushesEnabled")
        booleanAdapter.toJson(writer, value.areMarketingMessagesPushesEnabled)
        writer.name("operatingSystemPushesEnabled")
        booleanAdapter.toJson(writer, value.areSystemPushesEnabled)
        writer.endObject()
    }
}
