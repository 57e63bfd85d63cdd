/*
 * Reads and writes LoginResponseDto as a JSON object with the required keys userId and
 * accessToken. fromJson decodes userId through a BigDecimal adapter and accessToken as a String.
 * It rejects null values as they appear, and rejects absent keys once the object ends. toJson
 * writes both keys back in that order.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class LoginResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "accessToken")
  /**
   * Taken from whatever BigDecimal adapter this Moshi instance provides, so that adapter decides
   * how the JSON value becomes userId.
   */
  private val userIdAdapter: JsonAdapter<BigDecimal> = moshi.adapter<BigDecimal>(BigDecimal::class.java,
      emptySet(), "userId")
  private val accessTokenAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "accessToken")

  override fun fromJson(reader: JsonReader): LoginResponseDto {
    var userId: BigDecimal? = null
    var accessToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
        }
        1 -> {
          accessToken = accessTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
              "accessToken", reader)
        }
        -1 -> {
          // Keys other than userId and accessToken are skipped, so extra fields do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"accessToken":"t"} reaches this point with userId still null and throws
    // missingProperty for userId.
    return LoginResponseDto(
        userId ?: throw Util.missingProperty("userId", "userId", reader),
        accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader)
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

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "LoginResponseDto" + ")"
  }
}
