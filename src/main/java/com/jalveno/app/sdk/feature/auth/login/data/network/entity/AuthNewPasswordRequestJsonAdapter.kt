/*
 * Converts AuthNewPasswordRequest to and from a JSON object with the keys newPassword, code and
 * totp, where only code must be present and non-null. fromJson records in a bitmask which optional
 * keys appeared. When both appeared it calls the plain constructor; otherwise it uses a cached
 * reflective constructor that lets the class supply defaults. toJson writes all three keys in a
 * fixed order.
 */
package com.jalveno.app.sdk.feature.auth.login.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthNewPasswordRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<AuthNewPasswordRequest>() {
  /**
   * selectName returns these indices, and the when branches in fromJson rely on them: 0
   * newPassword, 1 code, 2 totp.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("newPassword", "code", "totp")
  private val newPasswordAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
      emptySet(), "newPassword")
  private val codeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "code")
  @Volatile
  private var constructorCache: Constructor<AuthNewPasswordRequest>? = null

  override fun fromJson(reader: JsonReader): AuthNewPasswordRequest {
    // Cleared bits mark the optional properties that were read; -6 means newPassword and totp are both set
    var mask = -1
    var newPassword: String? = null
    var code: String? = null
    var totp: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          newPassword = newPasswordAdapter.fromJson(reader)
          // Presence alone clears the bit, so an explicit null is passed on as null instead of the
          // class default.
          mask = mask and 1.inv()
        }
        1 -> {
          code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        2 -> {
          totp = newPasswordAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask == -6) {
      return AuthNewPasswordRequest(newPassword, code ?: throw Util.missingProperty("code", "code",
          reader), totp)
    }
    val localConstructor: Constructor<AuthNewPasswordRequest>? = constructorCache
        ?: AuthNewPasswordRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
    // The mask tells Kotlin's default-arguments constructor which parameters still take defaults;
    // for example {"code":"1","totp":"9"} leaves mask -5 with bit 0 set, so newPassword gets its
    // default. The trailing null fills the marker parameter.
    return localConstructor!!.newInstance(
        newPassword,
        code ?: throw Util.missingProperty("code", "code", reader),
        totp,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthNewPasswordRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("newPassword")
    newPasswordAdapter.toJson(writer, value_.newPassword)
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("totp")
    // The totp key is written from the code2Factor property.
    newPasswordAdapter.toJson(writer, value_.code2Factor)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "AuthNewPasswordRequest" + ")"
  }
}
