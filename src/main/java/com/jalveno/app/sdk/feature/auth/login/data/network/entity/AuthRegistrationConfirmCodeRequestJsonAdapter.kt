/*
 * Reads and writes AuthRegistrationConfirmCodeRequest as a JSON object with the required string
 * keys email and code. fromJson collects both values in any order and skips unknown keys. It
 * builds the object only after the whole JSON object is consumed. toJson writes email, then code.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthRegistrationConfirmCodeRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<AuthRegistrationConfirmCodeRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "code")
  /**
   * A single non-null String adapter serves both email and code.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "email")

  override fun fromJson(reader: JsonReader): AuthRegistrationConfirmCodeRequest {
    var email: String? = null
    var code: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here fails at once with unexpectedNull; if a key repeats, the later value
          // wins.
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        1 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked only after endObject, so {"email":"a"} fails because code is absent
    // rather than failing partway through the read.
    return AuthRegistrationConfirmCodeRequest(
        email ?: throw Util.missingProperty("email", "email", reader),
        code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthRegistrationConfirmCodeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "AuthRegistrationConfirmCodeRequest" + ")"
  }
}
