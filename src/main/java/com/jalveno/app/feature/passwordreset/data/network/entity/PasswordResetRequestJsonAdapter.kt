/*
 * Converts PasswordResetRequest to and from JSON with Moshi, using the keys email and totp. While
 * reading, a bit mask records which defaulted constructor parameters were present. If all of them
 * were, fromJson calls the primary constructor directly. Otherwise it looks up by reflection, and
 * caches, the constructor that takes the mask and fills in the defaults.
 */
package com.jalveno.app.feature.passwordreset.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PasswordResetRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PasswordResetRequest>() {

    override fun toJson(writer: JsonWriter, value_: PasswordResetRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        this.emailAdapter.toJson(writer, value_.email)
        writer.name("totp")
        this.code2FactorAdapter.toJson(writer, value_.code2Factor)
        writer.endObject()
    }

    /**
     * The order matters: selectName returns 0 for email and 1 for totp, and the when branches in
     * fromJson depend on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "totp")

    /**
     * Volatile so a constructor cached by one thread is visible to the others; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<PasswordResetRequest>? = null

    private val emailAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    private val code2FactorAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code2Factor")

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("PasswordResetRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PasswordResetRequest {
        var mask: Int
        reader.beginObject()
        var email: String? = null
        var code2Factor: String? = null
        // Every bit starts set, meaning "use the default". Bit 1 (value 2) stands for the
        // code2Factor parameter.
        mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields from
                    // the server cause no failure.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    email = emailAdapter.fromJson(reader)
                    // An email that is present but null is rejected at once; an absent email is
                    // reported only after the object ends.
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }

                1 -> {
                    code2Factor = code2FactorAdapter.fromJson(reader)
                    // Clears bit 1: -1 and -3 gives -3. This records that totp was present, even
                    // if its value was null.
                    mask = mask and -3
                }
            }
        }
        reader.endObject()
        // A mask of -3 means every defaulted parameter was supplied, so the primary constructor
        // can be called without reflection.
        if (mask == -3) {
            if (email != null) {
                return PasswordResetRequest(email, code2Factor)
            } else {
                throw Util.missingProperty("email", "email", reader)
            }
        } else {
            // Missing optional fields are filled in through the synthetic default-arguments constructor
            var localConstructorRef: Constructor<PasswordResetRequest>? = constructorCache
            if (localConstructorRef == null) {
                // The parameters are email, totp, the int mask and a marker type; the marker
                // argument is passed as null below.
                localConstructorRef = PasswordResetRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorCache = localConstructorRef
            }
            if (email == null) {
                throw Util.missingProperty("email", "email", reader)
            }
            return localConstructorRef.newInstance(email, code2Factor, mask, null)
        }
    }
}
