/*
 * Maps FiatOffersRequest to and from JSON: four required string keys, three nullable ones, and a
 * source key that has a Kotlin default. fromJson stores each key in a local and uses a bitmask to
 * record whether source appeared. It then picks how to construct the object: the plain constructor
 * when source was read, otherwise a synthetic constructor, found by reflection, that fills in the
 * default. toJson writes all eight keys in a fixed order.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ClassName", "DEPRECATION")
internal class FiatOffersRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FiatOffersRequest>() {

    /**
     * The key order fixes the indices that selectName returns, from 0 for from through 7 for
     * source. The when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "from",
        "to",
        "amountFrom",
        "country",
        "state",
        "promocode",
        "analyticsPayload",
        "source",
    )

    /**
     * One non-null String adapter serves from, to, amountFrom and country. The name passed is the
     * first field that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "from"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "state"
    )

    private val nullableAnalyticsPayloadAdapter: JsonAdapter<AnalyticsPayload?> = moshi.adapter(
        AnalyticsPayload::class.java, emptySet(), "analyticsPayload"
    )

    @Volatile
    private var constructorRef: Constructor<FiatOffersRequest>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FiatOffersRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): FiatOffersRequest {
        var from: String? = null
        var to: String? = null
        var amountFrom: String? = null
        var country: String? = null
        var state: String? = null
        var promocode: String? = null
        var analyticsPayload: AnalyticsPayload? = null
        var source: String? = null
        // A set bit i means parameter i should take its default. All bits start set, and only bit
        // 7 (value 128, for source) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> from = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("from", "from", reader)
                1 -> to = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("to", "to", reader)
                2 -> amountFrom = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("amountFrom", "amountFrom", reader)
                3 -> country = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("country", "country", reader)
                4 -> {
                    state = nullableStringAdapter.fromJson(reader)
                }
                5 -> promocode = nullableStringAdapter.fromJson(reader)
                6 -> analyticsPayload = nullableAnalyticsPayloadAdapter.fromJson(reader)
                7 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    // Clears bit 7 so that the value read for source, even an explicit null, is
                    // used instead of the default. Note that -1 - 128 equals -129, which is ~128.
                    mask0 = mask0 and (-1 - 128)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when source was present. The normal constructor then runs, so {"source":null}
        // keeps a null source instead of android.
        if (mask0 == (-1 - 128)) {
            return FiatOffersRequest(
                from = from ?: throw Util.missingProperty("from", "from", reader),
                to = to ?: throw Util.missingProperty("to", "to", reader),
                amountFrom = amountFrom ?: throw Util.missingProperty(
                    "amountFrom", "amountFrom", reader
                ),
                country = country ?: throw Util.missingProperty(
                    "country", "country", reader
                ),
                state = state,
                promocode = promocode,
                analyticsPayload = analyticsPayload,
                source = source,
            )
        } else {
            // Synthetic constructor lets the data class apply its default for "source"
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<FiatOffersRequest>? = constructorRef
            // Finds the constructor that takes the eight values plus an int mask and a marker.
            // Util.DEFAULT_CONSTRUCTOR_MARKER names the marker class that Kotlin puts on
            // default-argument constructors.
            if (localConstructor == null) {
                localConstructor = FiatOffersRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    AnalyticsPayload::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // mask0 is still -1 here, so bit 7 tells the constructor to apply the default for
            // source. For example, a body without source yields source = android. The required
            // fields are still checked first and throw missingProperty if absent.
            return localConstructor.newInstance(
                from ?: throw Util.missingProperty("from", "from", reader),
                to ?: throw Util.missingProperty("to", "to", reader),
                amountFrom ?: throw Util.missingProperty("amountFrom", "amountFrom", reader),
                country ?: throw Util.missingProperty("country", "country", reader),
                state,
                promocode,
                analyticsPayload,
                source,
                mask0,
                null
            )
        }
    }

    /**
     * Names every key, including nullable ones, so a null state, promocode, analyticsPayload or
     * source appears only if the JsonWriter serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value_: FiatOffersRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.name("to")
        stringAdapter.toJson(writer, value_.to)
        writer.name("amountFrom")
        stringAdapter.toJson(writer, value_.amountFrom)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("promocode")
        nullableStringAdapter.toJson(writer, value_.promocode)
        writer.name("analyticsPayload")
        nullableAnalyticsPayloadAdapter.toJson(writer, value_.analyticsPayload)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}
