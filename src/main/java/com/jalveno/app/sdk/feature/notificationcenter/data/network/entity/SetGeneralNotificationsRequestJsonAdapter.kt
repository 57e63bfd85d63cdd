/*
 * Converts SetGeneralNotificationsRequest to and from a JSON object with four optional boolean
 * keys. fromJson collects each recognised key into a local, skips unknown ones and constructs the
 * request only after endObject. toJson emits the four keys in the same order as the options list.
 * A single nullable boolean adapter reads and writes every field.
 */
package com.jalveno.app.sdk.feature.notificationcenter.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetGeneralNotificationsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetGeneralNotificationsRequest>() {

    /**
     * Each name's position in this list is the index selectName returns, and the branches in
     * fromJson depend on it: priceChangesPushesEnabled is 0 and operatingSystemPushesEnabled is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "priceChangesPushesEnabled",
        "productUpdatesPushesEnabled",
        "marketingMessagesPushesEnabled",
        "operatingSystemPushesEnabled"
    )

    /**
     * Built for the boxed Boolean so null values pass through. The field name labels lookup
     * errors, and the adapter is reused for all four keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "arePriceChangesPushesEnabled"
    )

    override fun toString(): String = "GeneratedJsonAdapter(SetGeneralNotificationsRequest)"

    override fun fromJson(reader: JsonReader): SetGeneralNotificationsRequest {
        var arePriceChangesPushesEnabled: Boolean? = null
        var areProductUpdatesPushesEnabled: Boolean? = null
        var areMarketingMessagesPushesEnabled: Boolean? = null
        // Holds operatingSystemPushesEnabled and is passed on as areSystemPushesEnabled. Like the
        // other locals, it stays null when its key is absent, and a repeated key keeps the last
        // value.
        var isOperatingSystemPushesEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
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
                    // An unknown key has its name and then its value consumed, so the reader lands
                    // on the next key. Skipping only the name would leave the value where the loop
                    // expects a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SetGeneralNotificationsRequest(
            arePriceChangesPushesEnabled = arePriceChangesPushesEnabled,
            areProductUpdatesPushesEnabled = areProductUpdatesPushesEnabled,
            areMarketingMessagesPushesEnabled = areMarketingMessagesPushesEnabled,
            areSystemPushesEnabled = isOperatingSystemPushesEnabled
        )
    }

    override fun toJson(writer: JsonWriter, value: SetGeneralNotificationsRequest?) {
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
