/*
 * Converts SignUpEmailRequest to and from JSON with Moshi, reading each key by its position in
 * options and handing values to per-type adapters. Decoding collects fields into nullable locals
 * and records in a bit mask which optional keys appeared. It then builds the object through the
 * plain constructor or through Kotlin's default-argument constructor, which it finds by
 * reflection. Encoding writes all four keys in a fixed order.
 */
package com.jalveno.app.sdk.feature.auth.signup.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class SignUpEmailRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpEmailRequest>() {
    /**
     * Key order fixes the indices selectName returns: 0 email, 1 subscribeStatus, 2 abHint, 3
     * referredBy; the when branches depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email",
            "subscribeStatus", "abHint", "referredBy")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "email")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "subscribeStatus")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(),
            "isRatesAbTestEnabled")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
            emptySet(), "referredBy")

    /**
     * Filled by the first decode that omits an optional key, so later decodes skip the reflective
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SignUpEmailRequest>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SignUpEmailRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): SignUpEmailRequest {
        var email: String? = null
        var subscribeStatus: Boolean? = null
        var isRatesAbTestEnabled: Boolean? = null
        var referredBy: Long? = null

        reader.beginObject()
        // All bits start set; a set bit at a parameter's position tells the default-argument
        // constructor to apply that parameter's Kotlin default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader) ?:
                                throw unexpectedNull("email", "email", reader)
                }
                1 -> {
                    subscribeStatus = booleanAdapter.fromJson(reader) ?:
                            throw unexpectedNull("subscribeStatus", "subscribeStatus", reader)
                }
                2 -> {
                    isRatesAbTestEnabled = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 2 (value 4) even for an explicit JSON null, because a supplied
                    // null is an argument, not a default.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    referredBy = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 2 and 3 from -1 gives -13 (-1 - 4 - 8), so both optional keys were present
        // and the ordinary constructor suffices; with only email and subscribeStatus the mask
        // stays -1.
        if (mask == -13) {
            return SignUpEmailRequest(
                email = email ?: throw missingProperty("email", "email", reader),
                subscribeStatus = subscribeStatus ?: throw missingProperty("subscribeStatus",
                    "subscribeStatus", reader),
                isRatesAbTestEnabled = isRatesAbTestEnabled,
                referredBy = referredBy,
            )
        } else {
            // Parameter types mirror the default-argument constructor: the four properties with a
            // primitive boolean and boxed optionals, then the int mask, then the marker type.
            val localConstructor: Constructor<SignUpEmailRequest> = this.constructorRef ?:
                SignUpEmailRequest::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType,
                    Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                    this@SignUpEmailRequestJsonAdapter.constructorRef = this
                }
            // Example: mask -5 (only abHint seen) keeps isRatesAbTestEnabled and applies the
            // default to referredBy; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                email ?: throw missingProperty("email", "email", reader),
                subscribeStatus ?: throw missingProperty("subscribeStatus", "subscribeStatus",
                    reader),
                isRatesAbTestEnabled,
                referredBy,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SignUpEmailRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("subscribeStatus")
        booleanAdapter.toJson(writer, value.subscribeStatus)
        // The optional keys are written even when null; whether those pairs appear in the output
        // depends on the writer's serializeNulls setting.
        writer.name("abHint")
        nullableBooleanAdapter.toJson(writer, value.isRatesAbTestEnabled)
        writer.name("referredBy")
        nullableLongAdapter.toJson(writer, value.referredBy)
        writer.endObject()
    }

}
