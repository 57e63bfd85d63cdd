/*
 * Converts TransactionRequest objects to and from a JSON object with the keys "limit", "offset"
 * and "currency", where "currency" holds the ticker property. Reading walks the object once and
 * records in a bit mask which keys appeared. If a key was missing, the request is built through a
 * reflectively found constructor that receives that mask. Writing emits all three keys in a fixed
 * order.
 */
package com.jalveno.app.sdk.feature.history.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class TransactionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionRequest?>() {
    @Volatile
    private var constructorRef: Constructor<TransactionRequest>? = null
    /**
     * selectName returns the index in this order: 0 is limit, 1 is offset, 2 is currency.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("limit", "offset", "currency")
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "limit")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ticker")

    override fun fromJson(reader: JsonReader): TransactionRequest {
        var limit: Int? = null
        var offset: Int? = null
        var ticker: String? = null
        // Starts with every bit set; bits 0, 1 and 2 are cleared when limit, offset and currency
        // are seen, even if the value is JSON null, so a present null is passed as null rather
        // than a default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    limit = integerAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    offset = integerAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    ticker = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, so every key came; with only limit present the
        // mask is -1 and not 1 = -2, and the reflective path runs.
        if (mask == -8) {
            return TransactionRequest(limit, offset, ticker)
        }
        // Some properties were absent: let the defaults constructor fill them in using the mask
        val localConstructor = constructorRef ?: TransactionRequest::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(limit, offset, ticker, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: TransactionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("limit")
        integerAdapter.toJson(writer, value_.limit)
        writer.name("offset")
        integerAdapter.toJson(writer, value_.offset)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.ticker)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TransactionRequest").append(')')
    }
}
