/*
 * Reads and writes PasswordChangeNetworkEntity as a JSON object with one boolean key, changed.
 * Reading skips unknown keys and throws if changed is null or absent. Writing emits only that key.
 */
package com.jalveno.app.feature.passwordchange.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PasswordChangeNetworkEntityJsonAdapter(
    moshi: Moshi
): JsonAdapter<PasswordChangeNetworkEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("changed")

    private val changedAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "changed")

    override fun fromJson(reader: JsonReader): PasswordChangeNetworkEntity {
        reader.beginObject()
        var changed: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the changed key repeats, the last one wins, and a JSON null throws instead of
                // defaulting to false.
                0 -> changed = changedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changed", "changed", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A reply without a changed key is rejected instead of being read as false.
        return PasswordChangeNetworkEntity(
            changed = changed ?: throw Util.missingProperty("changed", "changed", reader)
        )
    }

    /**
     * A null value throws here, and the nullSafe() wrapper is needed to write null.
     */
    override fun toJson(writer: JsonWriter, value_: PasswordChangeNetworkEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("changed")
        changedAdapter.toJson(writer, value_.changed)
        writer.endObject()
    }

    /**
     * 49 characters: 21 for the prefix, 27 for the type name and 1 for the bracket.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("PasswordChangeNetworkEntity").append(')')
    }
}
