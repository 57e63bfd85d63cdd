/*
 * Reads and writes UserPromoDataDto with Moshi. userType is a required string, and sender and
 * recipient are optional nested objects. Those nested objects go to the SenderDto and RecipientDto
 * adapters from the supplied Moshi, so their own required-field rules apply inside them.
 */
package com.jalveno.app.sdk.feature.promos.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserPromoDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserPromoDataDto>() {
    /**
     * This key order sets the indexes 0 to 2 that the when in fromJson uses.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userType",
        "sender",
        "recipient",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userType")

    private val senderDtoAdapter: JsonAdapter<SenderDto> =
        moshi.adapter(SenderDto::class.java, emptySet(), "sender")

    private val recipientDtoAdapter: JsonAdapter<RecipientDto> =
        moshi.adapter(RecipientDto::class.java, emptySet(), "recipient")

    override fun fromJson(reader: JsonReader): UserPromoDataDto {
        reader.beginObject()
        var userType: String? = null
        var sender: SenderDto? = null
        var recipient: RecipientDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userType", "userType", reader)
                // There is no null check here, so a missing sender key or a JSON null leaves
                // sender null, matching the nullable property.
                1 -> sender = senderDtoAdapter.fromJson(reader)
                2 -> recipient = recipientDtoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only userType is required, and its absence throws missingProperty.
        return UserPromoDataDto(
            userType = userType ?: throw Util.missingProperty("userType", "userType", reader),
            sender = sender,
            recipient = recipient
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserPromoDataDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userType")
        stringAdapter.toJson(writer, value_.userType)
        writer.name("sender")
        // The name is issued even when sender or recipient is null, and the null value goes
        // straight to the nested adapter.
        senderDtoAdapter.toJson(writer, value_.sender)
        writer.name("recipient")
        recipientDtoAdapter.toJson(writer, value_.recipient)
        writer.endObject()
    }

    /**
     * The capacity of 38 is 21 for the prefix, 16 for UserPromoDataDto and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("UserPromoDataDto").append(')')
    }
}
