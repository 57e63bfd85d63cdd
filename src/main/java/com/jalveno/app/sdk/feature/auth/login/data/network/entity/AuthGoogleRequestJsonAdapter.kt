/*
 * Reads and writes AuthGoogleRequest, keeping the class defaults for keys that are absent from the
 * JSON. Each optional key that is read clears its bit in mask. When all three optional keys
 * appeared, the primary constructor is used; otherwise the cached Kotlin defaults constructor
 * receives the mask and fills in the rest. The required socialToken is checked for null on read
 * and for absence after the object closes.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [AuthGoogleRequest].
 */
class AuthGoogleRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AuthGoogleRequest>() {
    @Volatile
    private var constructorRef: Constructor<AuthGoogleRequest>? = null
    private val options: JsonReader.Options = JsonReader.Options.of(
            "socialNetwork",
            "socialToken",
            "totp",
            "referredBy",
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "network")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "token")
    /**
     * javaObjectType requests the boxed Long, so referredBy can be null.
     */
    private val longAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "referredBy")

    override fun fromJson(reader: JsonReader): AuthGoogleRequest {
        reader.beginObject()
        var network: String? = null
        var token: String? = null
        var totp: String? = null
        var referredBy: Long? = null
        // Bits of the optional parameters that were read are cleared
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "socialNetwork": null clears the bit and yields a null network,
                    // not the android default.
                    network = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> token = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "socialToken", reader)
                2 -> {
                    totp = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    referredBy = longAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0, 2 and 3 from -1 gives -14, so this path needs all three optional keys
        // present.
        if (mask == -14) {
            return AuthGoogleRequest(
                    network = network,
                    token = token ?: throw Util.missingProperty("token", "socialToken", reader),
                    code2Factor = totp,
                    referredBy = referredBy,
            )
        }
        // Missing optional values are filled in by the defaults constructor
        val localConstructor: Constructor<AuthGoogleRequest> = this.constructorRef
                ?: AuthGoogleRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, Long::class.javaObjectType, Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For JSON with only socialToken, mask stays -1, so network becomes android while totp and
        // referredBy become null. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
                network,
                token ?: throw Util.missingProperty("token", "socialToken", reader),
                totp,
                referredBy,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthGoogleRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("socialNetwork")
        nullableStringAdapter.toJson(writer, value.network)
        writer.name("socialToken")
        stringAdapter.toJson(writer, value.token)
        writer.name("totp")
        nullableStringAdapter.toJson(writer, value.code2Factor)
        writer.name("referredBy")
        longAdapter.toJson(writer, value.referredBy)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AuthGoogleRequest").append(')')
    }
}
