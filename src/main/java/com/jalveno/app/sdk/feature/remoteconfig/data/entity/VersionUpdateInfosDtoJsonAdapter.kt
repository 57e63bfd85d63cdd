/*
 * Converts VersionUpdateInfosDto to and from a JSON object holding one versions array. Each array
 * element is parsed by the adapter Moshi supplies for VersionUpdateInfoDto, so one malformed entry
 * fails the whole read. Unknown keys are skipped, and a null or missing versions key throws.
 */
package com.jalveno.app.sdk.feature.remoteconfig.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VersionUpdateInfosDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VersionUpdateInfosDto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("versions")

    private val listOfVersionUpdateInfoDtoAdapter: JsonAdapter<List<VersionUpdateInfoDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, VersionUpdateInfoDto::class.java),
            emptySet(),
            "versions"
        )

    override fun fromJson(reader: JsonReader): VersionUpdateInfosDto {
        var versions: List<VersionUpdateInfoDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array passes and yields an empty list; only a JSON null is rejected
                    // here, while an absent key is caught at construction below.
                    versions = listOfVersionUpdateInfoDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("versions", "versions", reader)
                }
                -1 -> {
                    // Any key other than versions returns -1 and is skipped together with its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return VersionUpdateInfosDto(
            versions = versions ?: throw Util.missingProperty("versions", "versions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VersionUpdateInfosDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("versions")
        listOfVersionUpdateInfoDtoAdapter.toJson(writer, value_.versions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VersionUpdateInfosDto)"
}
