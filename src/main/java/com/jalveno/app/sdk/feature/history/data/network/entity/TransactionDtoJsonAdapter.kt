/*
 * Reads and writes TransactionDto as a JSON object with Moshi's streaming reader and writer. One
 * prebuilt options table maps field names to indexes, and that index order drives the branches in
 * fromJson. Each value is read into a nullable local, and the DTO is built only after the whole
 * object is consumed. A required field that is missing or explicitly null fails with a Moshi Util
 * exception, and unknown names are skipped. toJson writes the same keys in the same order.
 */
package com.jalveno.app.sdk.feature.history.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TransactionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionDto>() {
  /**
   * The index order must match the branches in fromJson: selectName returns 0 for "id" through 9
   * for "moneySent", and -1 for any other name. The last key is "moneySent", not the property name
   * moneySentAt.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "createdAt", "status",
      "currencyFrom", "currencyTo", "amountFrom", "amountExpectedFrom", "amountTo",
      "amountExpectedTo", "moneySent")

  /**
   * Shared by all six required string fields. The last argument only names the field if the
   * adapter lookup fails.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Built for the primitive long type and used only for the required createdAt.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createdAt")

  /**
   * Used for the optional amountFrom and amountTo, which may be absent or null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "amountFrom")

  /**
   * Boxed Long, so a JSON null is accepted for the optional moneySent value.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "moneySentAt")

  override fun fromJson(reader: JsonReader): TransactionDto {
    // Every local starts as null, so after the loop a null required local means its key never
    // appeared.
    var id: String? = null
    var createdAt: Long? = null
    var status: String? = null
    var currencyFrom: String? = null
    var currencyTo: String? = null
    var amountFrom: String? = null
    var amountExpectedFrom: String? = null
    var amountTo: String? = null
    var amountExpectedTo: String? = null
    var moneySentAt: Long? = null

    reader.beginObject()
    // Duplicate keys are not rejected; the last occurrence wins because each branch simply
    // overwrites its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required value that is present but null fails here with unexpectedNull, before the
        // missing-key checks below.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)

        2 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)

        3 -> currencyFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "currencyFrom", "currencyFrom", reader)

        4 -> currencyTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyTo",
            "currencyTo", reader)

        // Optional field: a null is stored without error, the same as when the key is absent.
        5 -> amountFrom = nullableStringAdapter.fromJson(reader)
        6 -> amountExpectedFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "amountExpectedFrom", "amountExpectedFrom", reader)

        7 -> amountTo = nullableStringAdapter.fromJson(reader)
        8 -> amountExpectedTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "amountExpectedTo", "amountExpectedTo", reader)

        // The JSON key moneySent fills moneySentAt. If the key is absent, the value stays null,
        // which matches the constructor default.
        9 -> moneySentAt = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then the value drops the unknown key together with its whole
          // value, nested or not, so reading resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body with every field except status passes the loop but throws missingProperty
    // for status here.
    return TransactionDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        createdAt = createdAt
            ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        currencyFrom = currencyFrom
            ?: throw Util.missingProperty("currencyFrom", "currencyFrom", reader),
        currencyTo = currencyTo ?: throw Util.missingProperty("currencyTo", "currencyTo", reader),
        amountFrom = amountFrom,
        amountExpectedFrom = amountExpectedFrom
            ?: throw Util.missingProperty("amountExpectedFrom", "amountExpectedFrom", reader),
        amountTo = amountTo,
        amountExpectedTo = amountExpectedTo
            ?: throw Util.missingProperty("amountExpectedTo", "amountExpectedTo", reader),
        moneySentAt = moneySentAt
    )
  }

  /**
   * Uses the same JSON names as options, so a DTO written here and read back by fromJson gives an
   * equal data class.
   */
  override fun toJson(writer: JsonWriter, value_: TransactionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("createdAt")
    longAdapter.toJson(writer, value_.createdAt)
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
    // Written under "moneySent", not "moneySentAt", to match the key that fromJson reads.
    writer.name("moneySent")
    nullableLongAdapter.toJson(writer, value_.moneySentAt)
    writer.endObject()
  }

  /**
   * A capacity of 36 fits the fixed text exactly: 21 characters for "GeneratedJsonAdapter(", 14
   * for "TransactionDto" and 1 for ")".
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("TransactionDto").append(')')
  }
}
