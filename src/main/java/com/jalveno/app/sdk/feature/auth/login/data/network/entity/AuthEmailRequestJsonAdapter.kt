/*
 * Converts AuthEmailRequest to and from JSON, tracking which optional keys appeared so that
 * defaults apply only to absent ones. fromJson clears a bit in mask for each optional field it
 * reads. It then calls the primary constructor when both optional fields were present, or
 * otherwise hands the mask to the cached Kotlin defaults constructor. toJson writes all three keys
 * in a fixed order.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [AuthEmailRequest].
 */
class AuthEmailRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AuthEmailRequest>() {
    @Volatile
    private var constructorRef: Constructor<AuthEmailRequest>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("email",
            "password",
            "totp")
    private val emailAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "password")

    override fun fromJson(reader: JsonReader): AuthEmailRequest {
        reader.beginObject()
        var email: String? = null
        var password: String? = null
        var totp: String? = null
        // Bits of the optional parameters that were read are cleared
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = emailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                1 -> {
                    password = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    totp = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1 and 2 from -1 gives -7, so this branch runs only when password and totp
        // both appeared, even with null values.
        if (mask == -7) {
            return AuthEmailRequest(
                    email = email ?: throw Util.missingProperty("email", "email", reader),
                    password = password,
                    code2Factor = totp
            )
        }
        // Missing optional values are filled in by the defaults constructor
        val localConstructor: Constructor<AuthEmailRequest> = this.constructorRef
                ?: AuthEmailRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Set bits tell the constructor which parameters to default. For example, {"email":"a"}
        // leaves mask at -1, so password and code2Factor take their null defaults; with password
        // present as well, mask is -3 and only code2Factor is defaulted.
        return localConstructor.newInstance(
                email ?: throw Util.missingProperty("email", "email", reader),
                password,
                totp,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthEmailRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        emailAdapter.toJson(writer, value.email)
        writer.name("password")
        // A null password is written as a JSON null, which the writer may drop depending on its
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.password)
        writer.name("totp")
        nullableStringAdapter.toJson(writer, value.code2Factor)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AuthEmailRequest").append(')')
    }
}
