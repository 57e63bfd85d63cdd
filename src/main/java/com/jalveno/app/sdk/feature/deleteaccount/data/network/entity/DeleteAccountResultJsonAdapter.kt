/*
 * Reads and writes DeleteAccountResult as a JSON object with one required boolean field, deleted.
 * fromJson walks the object, matches each name against the prepared options and hands the value to
 * the boolean adapter. toJson writes that same single field back.
 */
package com.jalveno.app.sdk.feature.deleteaccount.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteAccountResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteAccountResult>() {
    /**
     * selectName returns 0 for the deleted key and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deleted")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "deleted")

    override fun fromJson(reader: JsonReader): DeleteAccountResult {
        // Stays null until the key is read, so a missing key is caught after the loop; if the key
        // repeats, the last value wins.
        var deleted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once instead of being treated as an
                    // absent key.
                    deleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted",
                            "deleted", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {} or {"other":1} reaches this point with deleted still null and throws a
        // missing-property error.
        return DeleteAccountResult(
                deleted = deleted ?: throw Util.missingProperty("deleted", "deleted",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteAccountResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deleted")
        booleanAdapter.toJson(writer, value.deleted)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DeleteAccountResult").append(')') }
}
