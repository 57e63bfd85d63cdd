/*
 * Converts TransactionDto to and from JSON by hand, one object at a time. Both directions use the
 * same ten keys, and small per-type adapters taken from the Moshi instance at construction do the
 * work for each value. Reading collects each key into a nullable local, skips unknown keys, and
 * builds the object only after the closing brace, so required fields are checked both for an
 * explicit null and for absence.
 */
package com.jalveno.app.sdk.feature.history.data.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TransactionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionDto>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson depend on this order; note that the third key is moneySent, not moneySentAt.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "createdAt", "moneySent",
      "status", "currencyFrom", "currencyTo", "amountFrom", "amountExpectedFrom", "amountTo",
      "amountExpectedTo")

  /**
   * One non-null String adapter serves every required text field; the name argument only labels
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createdAt")

  /**
   * The boxed Long type lets a JSON null come back as null, unlike the primitive adapter above.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "moneySentAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "amountFrom")

  /**
   * Writes keys in the same order as options; nulls in moneySentAt, amountFrom or amountTo go
   * through the nullable adapters, and whether they appear in the output follows the writer's
   * serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: TransactionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("createdAt")
    longAdapter.toJson(writer, value_.createdAt)
    writer.name("moneySent")
    nullableLongAdapter.toJson(writer, value_.moneySentAt)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("currencyFrom")
    stringAdapter.toJson(writer, value_.currencyFrom)
    writer.name("currencyTo")
    stringAdapter.toJson(writer, value_.currencyTo)
    writer.name("amountFrom")
    nullableStringAdapter.toJson(writer, value_.amountFrom)
    writer.name("amountExpectedFrom")
    stringAdapter.toJson(writer, value_.amountExpectedFrom)
    writer.name("amountTo")
    nullableStringAdapter.toJson(writer, value_.amountTo)
    writer.name("amountExpectedTo")
    stringAdapter.toJson(writer, value_.amountExpectedTo)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): TransactionDto {
    var id: String? = null
    var createdAt: Long? = null
    var moneySentAt: Long? = null
    var status: String? = null
    var currencyFrom: String? = null
    var currencyTo: String? = null
    var amountFrom: String? = null
    var amountExpectedFrom: String? = null
    var amountTo: String? = null
    var amountExpectedTo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A required value that is present but null fails here with unexpectedNull, before the
          // object is finished.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }

        1 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)

        // Optional fields accept null and simply stay null if the key never appears.
        2 -> moneySentAt = nullableLongAdapter.fromJson(reader)
        3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)

        4 -> currencyFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyFrom",
            "currencyFrom", reader)

        5 -> currencyTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyTo",
            "currencyTo", reader)

        6 -> amountFrom = nullableStringAdapter.fromJson(reader)
        7 -> amountExpectedFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amountExpectedFrom",
            "amountExpectedFrom", reader)

        8 -> amountTo = nullableStringAdapter.fromJson(reader)
        9 -> amountExpectedTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amountExpectedTo",
            "amountExpectedTo", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName discards the unmatched key and skipValue discards the whole value after it,
          // including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required local still null here means its key never appeared, and missingProperty reports
    // it; for example, a body without status fails even if all other keys are valid.
    return TransactionDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        moneySentAt = moneySentAt,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        currencyFrom = currencyFrom ?: throw Util.missingProperty("currencyFrom", "currencyFrom",
            reader),
        currencyTo = currencyTo ?: throw Util.missingProperty("currencyTo", "currencyTo", reader),
        amountFrom = amountFrom,
        amountExpectedFrom = amountExpectedFrom ?: throw
            Util.missingProperty("amountExpectedFrom", "amountExpectedFrom", reader),
        amountTo = amountTo,
        amountExpectedTo = amountExpectedTo ?: throw
            Util.missingProperty("amountExpectedTo", "amountExpectedTo", reader)
    )
  }

  public override fun toString(): String = "GeneratedJsonAdapter(TransactionDto)"
}
