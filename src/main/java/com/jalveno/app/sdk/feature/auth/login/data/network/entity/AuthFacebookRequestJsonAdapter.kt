/*
 * Reads and writes AuthFacebookRequest as a JSON object with a single "token" key, using Moshi's
 * String adapter for the value. fromJson records in a bit mask whether the key appeared. It then
 * builds the request with the normal constructor, or with a reflective constructor that applies
 * the declared default when the key was absent; that constructor is looked up once and cached.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class AuthFacebookRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthFacebookRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private var constructorRef: Constructor<AuthFacebookRequest>? = null

  override fun fromJson(reader: JsonReader): AuthFacebookRequest {
    var token: String? = null
    // Bit 0 set means "token" has not been seen; -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = stringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, because the key itself was
          // present.
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with only bit 0 cleared, so this branch runs exactly when "token" appeared;
    // an input of {} leaves the mask at -1 and takes the reflective path.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AuthFacebookRequest(
          token = token
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          AuthFacebookRequest::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java)
              .also { this.constructorRef = it }
      localConstructor.newInstance(token, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AuthFacebookRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AuthFacebookRequest").append(')') }
}
