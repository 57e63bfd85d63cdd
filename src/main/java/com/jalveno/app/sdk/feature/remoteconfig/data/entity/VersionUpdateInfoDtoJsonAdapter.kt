/*
 * Converts VersionUpdateInfoDto to and from a JSON object using one Moshi adapter per field.
 * fromJson collects keys in any order and skips unknown ones. Only version must be present and
 * non-null, while mode and additionalForceForVersions stay null when they are absent or null.
 * toJson writes the three keys in a fixed order.
 */
package com.jalveno.app.sdk.feature.remoteconfig.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VersionUpdateInfoDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VersionUpdateInfoDto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("version", "mode", "additionalForceForVersions")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "version")

    /**
     * Its result is stored without a null check, so a JSON null for mode is kept as null rather
     * than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "mode"
        )

    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "additionalForceForVersions"
        )

    override fun fromJson(reader: JsonReader): VersionUpdateInfoDto {
        var version: String? = null
        var mode: String? = null
        var additionalForceForVersions: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null version fails here with unexpectedNull; a version key that never
                    // appears fails later with missingProperty when the object is built.
                    version = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("version", "version", reader)
                }
                1 -> {
                    mode = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    // Like mode, a null or missing list is accepted; an empty array gives an empty
                    // list, which stays distinct from null.
                    additionalForceForVersions = listOfStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys give -1 and are skipped, name and value, so the loop moves on
                    // to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return VersionUpdateInfoDto(
            version = version ?: throw Util.missingProperty("version", "version", reader),
            mode = mode,
            additionalForceForVersions = additionalForceForVersions
        )
    }

    override fun toJson(writer: JsonWriter, value_: VersionUpdateInfoDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("mode")
        nullableStringAdapter.toJson(writer, value_.mode)
        writer.name("additionalForceForVersions")
        listOfStringAdapter.toJson(writer, value_.additionalForceForVersions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VersionUpdateInfoDto)"
}
