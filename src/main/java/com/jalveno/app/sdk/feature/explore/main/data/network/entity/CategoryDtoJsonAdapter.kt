/*
 * Reads and writes CategoryDto JSON by hand. fromJson walks the object's keys against a fixed name
 * table, skips unknown keys and requires all three string fields. toJson writes the same three
 * keys back in a fixed order. One String adapter taken from the given Moshi serves every field.
 */
package com.jalveno.app.sdk.feature.explore.main.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CategoryDtoJsonAdapter(moshi: Moshi): JsonAdapter<CategoryDto>() {

    /**
     * selectName returns 0, 1 and 2 for id, name and slug in this order, and the when in fromJson
     * depends on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "slug")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): CategoryDto {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var slug: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A key that is present with a JSON null fails here at once. A key that is absent
                // is caught after the loop. If a key repeats, its last value wins.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
            }
        }
        reader.endObject()
        // Any field never seen, such as a missing slug, throws here, so no CategoryDto is built
        // with a null field.
        if (id == null) { throw Util.missingProperty("id", "id", reader) }
        if (name == null) { throw Util.missingProperty("name", "name", reader) }
        if (slug == null) { throw Util.missingProperty("slug", "slug", reader) }
        return CategoryDto(id = id, name = name, slug = slug)
    }

    override fun toJson(writer: JsonWriter, value_: CategoryDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.endObject()
    }

    /**
     * 33 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CategoryDto").append(')')
    }
}
