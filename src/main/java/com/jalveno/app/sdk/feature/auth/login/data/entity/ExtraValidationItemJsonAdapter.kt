/*
 * Moshi adapter that reads and writes ExtraValidationItem by hand. fromJson records which of the
 * two fields appeared in a bit mask. When either field is missing, it builds the object through
 * the Kotlin default-arguments constructor, which is looked up by reflection once and then cached.
 */
package com.jalveno.app.sdk.feature.auth.login.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExtraValidationItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExtraValidationItem>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("property", "message")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "property")

    @Volatile
    private var constructorRef: Constructor<ExtraValidationItem>? = null

    override fun fromJson(reader: JsonReader): ExtraValidationItem {
        reader.beginObject()
        var property: String? = null
        var message: String? = null
        // All bits start set; reading property clears bit 0 and reading message clears bit 1, so
        // any bit still set marks a parameter that should take its default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    property = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown fields are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both fields were seen, the mask is 0xfffffffc and the plain constructor suffices.
        // With only message present the mask is 0xfffffffd, and the set bit 0 makes property fall
        // back to its default.
        if (mask == 0xfffffffc.toInt()) {
            return ExtraValidationItem(property, message)
        }
        // Concurrent first calls may each look up the constructor, but every lookup returns the
        // same constructor, so the volatile cache stays consistent.
        val ctor =
            constructorRef
                ?: (
                    ExtraValidationItem::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        constructorRef = it
                    }
                )
        return ctor.newInstance(property, message, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ExtraValidationItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("property")
        stringAdapter.toJson(writer, value_.property)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(${"ExtraValidationItem"})"
}
