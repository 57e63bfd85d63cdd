/*
 * Moshi adapter for the field-less history request. Reading accepts any object and ignores its
 * contents, and writing always emits {}.
 */
package com.jalveno.app.sdk.feature.history.download.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HistoryDownloadRequestJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryDownloadRequest>() {
    /**
     * With no names listed, selectName can never match, so every incoming key is treated as
     * unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString() = "GeneratedJsonAdapter(HistoryDownloadRequest)"

    override fun fromJson(reader: JsonReader): HistoryDownloadRequest {
        reader.beginObject()
        while (reader.hasNext()) {
            // Each unknown key and its value are skipped, so extra fields from a server never fail
            // parsing.
            if (reader.selectName(options) == -1) {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()

        return HistoryDownloadRequest()
    }

    override fun toJson(writer: JsonWriter, value_: HistoryDownloadRequest?) {
        writeDownloadRequest(writer, value_)
    }

    fun writeDownloadRequest(writer: JsonWriter, value_: HistoryDownloadRequest?) {
        // Null is rejected here rather than written as JSON null; an adapter wrapped with nullSafe
        // handles null before this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.endObject()
    }
}
