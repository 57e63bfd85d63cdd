/*
 * Reads and writes LoginResponseDto as a JSON object with userId and accessToken, passing each
 * value to a Moshi adapter for its type. fromJson takes the two fields in any order, skips unknown
 * keys and builds the object only when both were seen with non-null values. toJson writes the two
 * fields in a fixed order.
 */
package com.jalveno.app.feature.passwordchange.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

internal class LoginResponseDtoJsonAdapter(
    moshi: Moshi
): JsonAdapter<LoginResponseDto>() {
    /**
     * selectName returns indexes in this order: 0 is userId, 1 is accessToken and -1 is any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "accessToken")

    private val userIdAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "userId")

    private val accessTokenAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    override fun fromJson(reader: JsonReader): LoginResponseDto {
        reader.beginObject()
        var userId: BigDecimal? = null
        var accessToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null fails here, and a repeated key overwrites
                // the earlier value.
                0 -> userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                1 -> accessToken = accessTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here, only after the whole object has been read.
        return LoginResponseDto(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        userIdAdapter.toJson(writer, value_.userId)
        writer.name("accessToken")
        accessTokenAdapter.toJson(writer, value_.accessToken)
        writer.endObject()
    }

    /**
     * The capacity of 38 is the exact length: 21 for the prefix, 16 for the type name and 1 for
     * the bracket.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LoginResponseDto").append(')')
    }
}
